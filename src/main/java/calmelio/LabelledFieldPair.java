/*
 * readFrom and writeTo copy both halves of a TextPair into and out of the two inputs. The static
 * getters expose the label and inputs so other code can lay them out.
 */
package calmelio;

import javax.swing.JLabel;

/**
 * A label bound to two text inputs that edit the two halves of a TextPair.
 */
final class
  LabelledFieldPair
{
  private final JLabel label;
  private final TextInput firstField;
  private final TextInput secondField;

  public
  LabelledFieldPair (String labelText) {

	  label = FormLabel.create (labelText);
	  
    firstField  = new TextFieldEditor2(null);
    secondField = new TextFieldEditor2(null);

    // Only the first input is linked to the label, so the label's mnemonic and accessibility
    // association point at the first field.
    label.setLabelFor (firstField.getComponent ());
  }

  public void
  readFrom (TextPair pair) {

    firstField .setText(pair.getFirst ());
    secondField.setText(pair.getSecond ());
  }

  public void
  writeTo (TextPair pair) {

    pair.setFirst  (firstField .getText());
    pair.setSecond (secondField.getText());
  }

  static JLabel
  getLabel (LabelledFieldPair pair) {

    return pair.label;
  }

  static TextInput
  getFirstField (LabelledFieldPair pair) {

    return pair.firstField;
  }

  static TextInput
  getSecondField (LabelledFieldPair pair) {

    return pair.secondField;
  }
}
