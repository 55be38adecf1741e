/*
 * Builds a modal dialog with one card per step, a title label and Back, Next, Finish and Cancel
 * buttons, and tracks the shown step's index in current. showStep switches the card, lets the step
 * refresh itself and sets which buttons are enabled. Next and Finish go through leaveStep, which
 * runs checkReady and then saveState; Back runs neither. show blocks until the dialog is disposed
 * and then returns the finished flag.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog that leads the user through the steps of a wizard. A step is only left forward
 * (Next or Finish) after its input passed {@link WizardStep#checkReady} and was saved with
 * {@link WizardStep#saveState}.
 */
public class WizardWindow {

  private final JDialog dialog;
  private final WizardData data;
  private final List steps;
  private final JLabel titleLabel = new JLabel();
  private final JPanel cards = new JPanel(new CardLayout());
  private final MenuAction backAction;
  private final MenuAction nextAction;
  private final MenuAction finishAction;
  private int current;
  private boolean finished;

  public WizardWindow(Window owner, String title, WizardData data, List steps) {
    // The steps may not be empty, because the constructor shows step 0 at once.
    Checks.check(!steps.isEmpty());
    this.data = (WizardData) Checks.requireNonNull(data);
    this.steps = new ArrayList(steps);
    dialog = new JDialog(owner, title, JDialog.DEFAULT_MODALITY_TYPE);
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    for (int i = 0; i < this.steps.size(); i++) {
      // The card name is the step's index as text, which showStep uses to pick the card.
      cards.add(((WizardStep) this.steps.get(i)).getComponent(), String.valueOf(i));
    }

    backAction = new MenuAction("< Back") {
      public void perform() {
        // Back is only enabled from index 1 on, so current - 1 stays in range; the current step's
        // input is neither checked nor saved.
        showStep(current - 1);
      }
    };
    nextAction = new MenuAction("Next >") {
      public void perform() {
        // On a failed check the window stays on the current step.
        if (leaveStep()) {
          showStep(current + 1);
        }
      }
    };
    finishAction = new FinishCallback(this);
    finishAction.setName("Finish");
    final MenuAction cancelAction = new CancelCallback(this);
    cancelAction.setName("Cancel");

    final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(new JButton(backAction));
    buttons.add(new JButton(nextAction));
    buttons.add(new JButton(finishAction));
    buttons.add(new JButton(cancelAction));

    final JPanel content = new JPanel(new BorderLayout(0, 6));
    content.setBorder(new EmptyBorder(12, 12, 12, 12));
    content.add(titleLabel, BorderLayout.NORTH);
    content.add(cards, BorderLayout.CENTER);
    content.add(buttons, BorderLayout.SOUTH);
    dialog.setContentPane(content);
    showStep(0);
  }

  /**
   * Shows the modal window and returns whether the wizard was finished (false if cancelled).
   */
  public boolean show() {
    // Closing the window disposes it without calling cancel, so this reset makes that case return
    // false.
    finished = false;
    dialog.pack();
    dialog.setLocationRelativeTo(dialog.getOwner());
    // The dialog is modal, so this call blocks until finish, cancel or the close button disposes
    // it.
    dialog.setVisible(true);
    return finished;
  }

  /** Enables the button that leaves the current step forward (Next, or Finish on the last step). */
  public void setNextEnabled(boolean enabled) {
    (current < steps.size() - 1 ? nextAction : finishAction).setEnabled(enabled);
  }

  public WizardData getData() {
    return data;
  }

  private void showStep(int index) {
    current = index;
    final WizardStep step = (WizardStep) steps.get(index);
    step.refreshState();
    titleLabel.setText(step.getTitle());
    ((CardLayout) cards.getLayout()).show(cards, String.valueOf(index));
    // With 3 steps, index 0 enables only Next, index 2 enables Back and Finish; a single step
    // enables only Finish.
    backAction.setEnabled(index > 0);
    nextAction.setEnabled(index < steps.size() - 1);
    finishAction.setEnabled(index == steps.size() - 1);
  }

  /** Checks and saves the current step; reports a problem and returns false if it is not ready. */
  private boolean leaveStep() {
    final WizardStep step = (WizardStep) steps.get(current);
    try {
      step.checkReady(data);
    } catch (PrefsException e) {
      // The message is the exception's text under the step's title; focus then moves to the
      // component that caused it, if it is one.
      JOptionPane.showMessageDialog(dialog, e.getMessage(), step.getTitle(), JOptionPane.ERROR_MESSAGE);
      if (e.getSource() instanceof JComponent) {
        ((JComponent) e.getSource()).requestFocusInWindow();
      }
      return false;
    }
    // Input is saved only after the check passed.
    step.saveState(data);
    return true;
  }

  private void finish() {
    // Finish checks and saves the last step like Next; if the check fails, the dialog stays open.
    if (!leaveStep()) {
      return;
    }
    finished = true;
    dialog.dispose();
  }

  private void cancel() {
    finished = false;
    dialog.dispose();
  }

  static void finish(WizardWindow window) {
    window.finish();
  }

  static void cancel(WizardWindow window) {
    window.cancel();
  }
}
