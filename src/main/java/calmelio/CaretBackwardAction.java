/*
 * Moves the caret one position left in a text component, either collapsing the selection or
 * extending it. Two shared instances, registered by install under their action names, cover the
 * plain and the selecting variant.
 */
package calmelio;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * Caret backward
 */
final class CaretBackwardAction extends TextComponentAction
{
  private static final Action caretBackward = new CaretBackwardAction("caret-backward", false);
  private static final Action selectionBackward = new CaretBackwardAction("selection-backward", true);

  private final boolean extendSelection;

  public static void install(ActionMap actions)
  {
    actions.put(caretBackward.getValue(Action.NAME), caretBackward);
    actions.put(selectionBackward.getValue(Action.NAME), selectionBackward);
  }

  public CaretBackwardAction(String name, boolean extendSelection)
  {
    super(name);
    this.extendSelection = extendSelection;
  }

  protected boolean perform(JTextComponent jtc, TextActionEvent actionContext)
  {
    try{
      Caret caret = jtc.getCaret();
      int dot = caret.getDot();
      if (extendSelection) {
        // The move fails at or before the boundary; with no boundary context that is offset 0, so
        // a dot of 0 returns false.
        if (dot <= findBoundary(dot, jtc, actionContext)) {
          return false;
        }
        caret.moveDot(dot - 1);
      }
      else {
        int mark = caret.getMark();
        // Without a selection the caret steps back one; with one it jumps to the selection start,
        // e.g. mark 5 and dot 9 give dot 5.
        if (mark == dot) {
          if (mark <= findBoundary(mark, jtc, actionContext)) {
            return false;
          }
          caret.setDot(mark - 1);
        }
        else {
          caret.setDot(Math.min(mark, dot));
        }
      }
      return true;
    }
    catch (BadLocationException e){
      // A bad offset from the boundary lookup reports the action as not performed.
      return false;
    }
  }

  private int findBoundary(int start, JTextComponent component, TextActionEvent context)
    throws BadLocationException
  {
    if (context == null || !context.hasBoundary()) {
      return 0;
    }
    return TextBoundaries.previousBoundary(start, component);
  }
}
