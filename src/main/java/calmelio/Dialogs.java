package calmelio;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

/**
 * Holds the application icons and image, and creates and shows message dialogs.
 *
 */
public class Dialogs {
  /**
   * The large icon for use in panels.
   */
  private static Icon largeIcon;
  /**
   * The small icon for use in the header.
   */
  private static Icon smallIcon;
  /**
   * The image to display on windows
   */
  private static Image appImage;

  /**
   * @return the large icon, or null if it was not registered
   */
  public static Icon getLargeIcon() {
    return largeIcon;
  }

  /**
   * Controls which application image is displayed.
   *
   * @param x some image
   */
  public static void setAppImage(Image x) {
    // The image is required; null is rejected.
    appImage = (Image) Checks.requireNonNull(x);
  }

  /**
   * An image shown for the app.
   *
   * @return some image
   */
  public static Image getAppImage() {
    return appImage;
  }

  /**
   * Registers the 64x64 icon that is shown within panels. It may only be set once.
   *
   * @param ui the icon
   */
  public static void setLargeIcon(Icon ui) {
    // Each icon may be set once, must not be null and must be exactly 64 by 64 pixels.
    Checks.check(largeIcon == null);
    Checks.check(ui != null);
    Checks.check(ui.getIconWidth() == 64);
    Checks.check(ui.getIconHeight() == 64);
    largeIcon = ui;
  }

  /**
   * @return the smallIcon
   */
  public static Icon getSmallIcon() {
    return smallIcon;
  }

  /**
   * Registers the 32x32 icon. It may only be set once.
   *
   * @param ui the smallIcon to set
   */
  public static void setSmallIcon(Icon ui) {
    // Each icon may be set once, must not be null and must be exactly 32 by 32 pixels.
    Checks.check(smallIcon == null);
    Checks.check(ui != null);
    Checks.check(ui.getIconWidth() == 32);
    Checks.check(ui.getIconHeight() == 32);
    smallIcon = ui;
  }

  /**
   * Creates a dialog with the specified text, a caption and an optional checkbox.
   *
   * @param label an optional caption
   * @param title
   * @param text  the message text
   * @return the dialog to display
   */
  public static DialogRequest createDialogWithCheckBox(String label, String title, String text, JCheckBox checkbox) {
    // Dialogs are built on the event thread and returned to the caller, which may run on any
    // thread.
    return (DialogRequest) EdtUtil.runAndGet(new MessageDialogCreator(label, title, text, checkbox));
  }

  /**
   * Creates an error dialog with the specified text and a caption. The values are initialized
   * within the EDT.
   *
   * @param label an optional caption
   * @param title
   * @param text  the message text
   * @return the dialog to display
   */
  public static DialogRequest createErrorDialog(String label, String title, String text) {
    return (DialogRequest) EdtUtil.runAndGet(new ErrorDialogCreator(label, title, text));
  }

  /**
   * Creates an information dialog with the specified text and a caption. The values are
   * initialized within the EDT.
   *
   * @param label an optional caption
   * @param title
   * @param text  the message text
   * @return the dialog to display
   */
  public static DialogRequest createInfoDialog(String label, String title, String text) {
    return (DialogRequest) EdtUtil.runAndGet(new InfoDialogCreator(label, title, text));
  }

  /**
   * Creates a confirmation dialog with the specified text and a caption.
   *
   * @param label      an optional caption to bold
   * @param title      the title of the dialog
   * @param text       the message text
   * @param continueOp the label for the option to continue
   * @param cancelable true if the user may cancel; false if only acknowledge
   * @param checkbox   an optional option
   * @return the dialog to display
   * @see #createFullDialog(MessageIcon, String, String, String, String, String, boolean, JCheckBox)
   */
  public static DialogRequest createConfirmDialog(String label, String title, String text,
                                       String continueOp, boolean cancelable, JCheckBox checkbox) {
    // A dialog that cannot be cancelled is shown as information with only the continue option.
    MessageIcon options = cancelable ? DialogTypes.QUESTION : DialogTypes.INFORMATION;
    // The dialog's flag is the inverse of cancelable, and the cancel text is always passed.
    return createFullDialog(options, label, title, text, continueOp, Localizer.getCancelText(), !cancelable, checkbox);
  }

  /**
   * Creates a dialog with a message and all the options.
   *
   * @param type          the type of message to display
   * @param label         (optional) the label to show in bold
   * @param title         the title of the dialog
   * @param text          the message text
   * @param continueLabel the label for continue button
   * @param cancelLabel   the label for the cancel button
   * @param cancelable    passed on to the dialog
   * @param checkBox      (optional) an extra checkbox for preferences
   * @return the dialog to display
   */
  public static DialogRequest createFullDialog(MessageIcon type, String label, String title, String text,
                                                 String continueLabel, String cancelLabel, boolean cancelable,
                                 JCheckBox checkBox) {
    return (DialogRequest) EdtUtil.runAndGet(new FullDialogCreator(label, title, text, type,
                                                                         continueLabel, cancelLabel, cancelable,
                                                                         checkBox));
  }

  /**
   * Creates a dialog with two options.
   *
   * @param label        (optional) the label to show in bold
   * @param title        the title of the dialog
   * @param text         the message text
   * @param option1Label the label for option 1
   * @param option2Label the label for option 2
   * @param cancelable   true to provide a cancel button
   */
  public static DialogRequest createChoiceDialog(String label, String title, String text, String option1Label,
                                                  String option2Label, boolean cancelable) {
    return (DialogRequest) EdtUtil.runAndGet(new ChoiceDialogCreator(label, title, text, option1Label,
                                                                  option2Label, cancelable));
  }

  /**
   * Displays the prompt as a Yes/No choice.
   *
   * @param d     the prompt
   * @param owner the parent for the dialog
   * @return true if the user picked Yes
   */
  public static boolean answeredYes(DialogRequest d, DialogDisplayer owner) {
    // Result code 2 counts as Yes; every other code, including closing the dialog, counts as No.
    return (owner.show(d)
      == 2);
  }

  /**
   * Displays a confirm dialog.
   *
   * @param label      an optional HTML formatted message (it will only be bolded)
   * @param title      the dialog title
   * @param text       the dialog text
   * @param continueOp the label string to use for the continue operation
   * @param cancelable true if the user may cancel; false if only acknowledge
   * @param owner      the displayer of the dialog
   * @return true if the user continued; false if cancelled
   */
  public static boolean confirm(String label, String title, String text, String continueOp,
                                boolean cancelable, DialogDisplayer owner) {
    return confirmWithOption(label, title, text, continueOp, cancelable, owner, null);
  }

  /**
   * Displays a confirm dialog.
   *
   * @param label      an optional HTML formatted message (it will only be bolded)
   * @param title      the dialog title
   * @param text       the dialog text
   * @param continueOp the label string to use for the continue operation
   * @param cancelable true if the user may cancel; false if only acknowledge
   * @param owner      the displayer of the dialog
   * @param option     the option for the user (optional)
   * @return true if the user pressed the continue button; false if cancel
   */
  public static boolean confirmWithOption(String label, String title, String text, String continueOp, boolean cancelable,
                                    DialogDisplayer owner, DialogOption option) {
    JCheckBox checkbox = option != null ? new JCheckBox(option.getLabel()) : null;
    DialogRequest d = createConfirmDialog(label, title, text, continueOp, cancelable, checkbox);
    boolean answeredYes = answeredYes(d, owner);
    // Cancelable prompts are logged at warn level with the answer, others only at debug.
    if (cancelable) {
      LogFactory.getLogger("q.dialogs").warn("Show: " + label + " - " + title + "=" + answeredYes);
    }
    else {
      LogFactory.getLogger("q.dialogs").debug("Show: " + label + " - " + title + "=" + answeredYes);
    }
    // The option is stored only when the user continued with the box ticked; a cancel drops it.
    if (answeredYes && checkbox != null && checkbox.isSelected()) {
      option.onSelected();
    }
    return answeredYes;
  }

  /**
   * Shows a general information message.
   *
   * @param label   (optional)
   * @param title   the title of the dialog
   * @param message the message text
   * @param owner   the owner of the dialog
   */
  public static void showInfo(String label, String title, String message, DialogDisplayer owner) {
    LogFactory.getLogger("q.dialogs").info("Show: " + label + " - " + title);
    owner.show(createInfoDialog(label, title, message));
  }

  /**
   * Shows a dialog with an acknowledgement button and an optional caption String.
   *
   * @param label   (optional)
   * @param title   the title of the dialog
   * @param message the message text
   * @param owner   the owner of the dialog
   */
  public static void showMessage(String label, String title, String message, DialogDisplayer owner) {
    showMessageWithOption(label, title, message, owner, null);
  }

  /**
   * Shows a dialog with an acknowledgement button, an optional caption String, and a checkbox to
   * remember the option.
   *
   * @param label   (optional)
   * @param title   the title of the dialog
   * @param message the message text
   * @param owner   the owner of the dialog
   * @param option  the option for the user (optional)
   */
  public static void showMessageWithOption(String label, String title, String message,
                                          DialogDisplayer owner, DialogOption option) {
    LogFactory.getLogger("q.dialogs").debug("Show: " + label + " - " + title);
    JCheckBox checkbox = option != null ? new JCheckBox(option.getLabel()) : null;
    owner.show(createDialogWithCheckBox(label, title, message, checkbox));
    // An acknowledgement has no cancel, so a ticked box is always stored after the dialog closes.
    if (checkbox != null && checkbox.isSelected()) {
      option.onSelected();
    }
  }

  /**
   * Shows an error dialog with an optional caption String.
   *
   * @param label   (optional)
   * @param title   the title of the dialog
   * @param message the message text
   * @param owner   the owner of the dialog
   */
  public static void showError(String label, String title, String message, DialogDisplayer owner) {
    LogFactory.getLogger("q.dialogs").warn("Show: " + label + " - " + title);
    owner.show(createErrorDialog(label, title, message));
  }

  /**
   * Gets a user choice from a dialog.
   *
   * @param label      an optional HTML formatted message (it will only be bolded)
   * @param title      the dialog title
   * @param text       the dialog text
   * @param opt1Label  the label for option 1
   * @param opt2Label  the label for option 2
   * @param cancelable true to provide a cancel button
   * @param owner      the displayer of the dialog
   * @return the result code 8 or 4 of the chosen option; 1 for anything else
   */
  public static int choose(String label, String title, String text, String opt1Label, String opt2Label,
                                  boolean cancelable, DialogDisplayer owner) {
    int value = owner.show(createChoiceDialog(label, title, text, opt1Label, opt2Label, cancelable));
    if (cancelable) {
      LogFactory.getLogger("q.dialogs").warn("Show: " + label + " - " + title + "=" + value);
    }
    // Only codes 8 and 4 pass through; any other result, such as a cancel, becomes 1.
    switch (value) {
      case 8:
      case 4:
        return value;
      default:
        return 1;
    }
  }

  /**
   * Shows a file chooser dialog.
   *
   * @param fileChooser   the chooser to display
   * @param dialogTitle   the dialog title
   * @param owner         the displayer of the dialog
   * @return true if the user confirmed the choice
   */
  public static boolean confirmFileChoice(final JFileChooser fileChooser, String dialogTitle, DialogDisplayer owner) {
    // Rescanned before showing so files made since the last use appear.
    fileChooser.rescanCurrentDirectory();

    DialogRequest d = new FileChooserComponent(fileChooser);
    d.setTitle(dialogTitle);
    return answeredYes(d, owner);
  }


  /**
   * Lets the user choose among the model's actions; tells that there are none.
   *
   * @return true if a creator of the chosen actions' entries is set
   */
  public static boolean chooseActions(ActionChoiceModel model, DialogDisplayer owner) {
    if (model.getActions().isEmpty()) {
      showInfo(null, "Run Custom Command", "No custom command is configured yet; Edit|Run Command... keeps the commands it runs.", owner);
      return false;
    }
    ActionChoiceDialog dialog = new ActionChoiceDialog(model, owner);
    if (!answeredYes(dialog, owner)) {
      return false;
    }
    model.setCreator(new EntryCreator(dialog.getChosen()));
    return true;
  }

  /**
   * Shows the Update dialog of the state over the window it was last updated for.
   *
   * @return true if the user confirmed it
   */
  public static boolean acceptsState(UpdateState state, UserSettings2 settings) {
    return answeredYes(state, state.getDisplayer());
  }

  /**
   * Runs the task on the event thread; what the task has to say it shows over the owner.
   */
  public static void runTask(Runnable task, DialogDisplayer owner) {
    Checks.requireNonNull(owner);
    EdtUtil.assertEventThread();
    task.run();
  }

  /**
   * Shows the panel's dialog over the owner unless it is already showing.
   */
  public static void showPanel(DialogRequest panel, DialogDisplayer owner) {
    if (!panel.isShowing()) {
      owner.show(panel);
    }
  }

}
