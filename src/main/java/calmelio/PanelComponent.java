package calmelio;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form field for a revision, tag or branch name. Which kinds of names are meant is given by the
 * {@link BranchFilterMode}; the request and context it is initialized with tell which files the
 * name is for. The "..." button beside the field opens the Tag Browser on those files; the name
 * picked there fills the field.
 */
public class PanelComponent extends ChangeEvent2 {
  private final JTextField field;
  private final JButton browseButton = new JButton("...");
  private final JPanel panel = new JPanel(new BorderLayout(2, 0));
  private final BranchFilterMode mode;
  private final DialogDisplayer dialogDisplayer;
  private DiffRequest request;
  private ActionContext2 context;

  public PanelComponent(String text, BranchFilterMode mode, DialogDisplayer dialogDisplayer) {
    this.mode = (BranchFilterMode) Checks.requireNonNull(mode);
    this.dialogDisplayer = (DialogDisplayer) Checks.requireNonNull(dialogDisplayer);
    this.field = new JTextField(text, 20);
    panel.add(field, BorderLayout.CENTER);
    panel.add(browseButton, BorderLayout.EAST);
    browseButton.setToolTipText("Tag Browser");
    browseButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Before initialize gives a request with a remote resource, the button does nothing.
        if (request != null && request.getRemoteResource() != null) {
          TagBrowserDialog.open(context, request.getRemoteResource(), PanelComponent.this.mode, field);
        }
      }
    });
  }

  public JComponent getComponent() {
    return panel;
  }

  /** The field shows no label of its own. */
  public JComponent getLabelComponent() {
    return null;
  }

  /** The text field takes no mnemonic, so nothing is registered. */
  public void register(ComponentRegistry registry) {
  }

  protected void updateEnabled() {
    // The button follows the field, so no browsing while the field is disabled.
    field.setEnabled(isEnabled());
    browseButton.setEnabled(isEnabled());
  }

  /** The entered name, trimmed; null if nothing is entered. */
  public String getText() {
    // A name of only whitespace counts as nothing entered.
    String text = field.getText().trim();
    return text.length() > 0 ? text : null;
  }

  /**
   * @throws PrefsException if no name is entered
   */
  public void checkInput() throws PrefsException {
    if (getText() == null) {
      // The message names what the mode accepts, such as "Please enter the branch."
      throw new PrefsException(field, new StringBuffer("Please enter the ").append(kindName()).append(".").toString());
    }
  }

  /** Sets the files and the context the name is entered for. */
  public void initialize(DiffRequest request, ActionContext2 context) {
    this.request = request;
    this.context = context;
  }

  /** Moves the keyboard focus into the field when focused is true. */
  public void setFocused(boolean focused) {
    if (focused) {
      field.requestFocusInWindow();
    }
  }

  private String kindName() {
    // A mode that accepts neither branches nor tags also asks for a "revision or tag".
    if (mode.acceptsBranches() && mode.acceptsTags()) {
      return "revision, tag or branch";
    }
    return mode.acceptsBranches() ? "branch" : "revision or tag";
  }
}
