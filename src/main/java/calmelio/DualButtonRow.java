/*
 * A message dialog request with two buttons and an optional checkbox. create passes its arguments
 * to the private constructor, which stores them and then runs initialize. createButtons places the
 * checkbox at the leading position, followed by the first and second buttons, and returns the one
 * chosen as the default.
 */
package calmelio;

import javax.swing.JButton;
import javax.swing.JCheckBox;

public final class DualButtonRow extends MessageDialogRequest {


    /**
     * The parameter order differs from the constructor's: title comes first here, while the
     * constructor takes the icon first.
     */
    public static DialogRequest create(
            final String aTitle,
            final String aMessage,
            final String aDescription,
            final MessageIcon aIcon,
            final String aButton1Text,
            final String aButton2Text,
            final boolean aDefault1st,
            final JCheckBox aCheck) {
        return new DualButtonRow(
                aIcon,
                aTitle,
                aMessage,
                aDescription,
                aButton1Text,
                aButton2Text,
                aDefault1st,
                aCheck);
    }

    /**
     * Adds the optional checkbox and both buttons; returns the default button.
     */
    protected JButton createButtons(
            final ButtonCustomizer aCustomizer,
            final ComponentRegistry aRegistry) {
        // A null checkbox is simply left out.
        if (checkBox != null) {
            aRegistry.register(checkBox);
            aCustomizer.add(checkBox, ButtonPosition.LEADING);
        }
        // Only the first button is registered with aRegistry; the second is created with a null
        // registry.
        final JButton button1 = createButton(
                button1Text,
                2,
                ButtonPosition.FIRST,
                aCustomizer,
                aRegistry);
        final JButton button2 = createButton(
                button2Text,
                1,
                ButtonPosition.SECOND,
                aCustomizer,
                null);

        // aDefault1st chooses between the two buttons; the other one is still added.
        return default1StButton ? button1 : button2;
    }


    private final String button1Text;
    private final String button2Text;
    private final boolean default1StButton;
    private final JCheckBox checkBox;


    private DualButtonRow(
            final MessageIcon aIcon,
            final String aTitle,
            final String aMessage,
            final String aDescription,
            final String aButton1Text,
            final String aButton2Text,
            final boolean aDefault1st,
            final JCheckBox aCheckBox) {
        super(aIcon, aTitle, aMessage, aDescription);

        // These assignments run before initialize(), so the texts, default flag and checkbox are
        // already set when it runs.
        button1Text = aButton1Text;
        button2Text = aButton2Text;
        default1StButton = aDefault1st;
        checkBox = aCheckBox;

        initialize();
    }

}
