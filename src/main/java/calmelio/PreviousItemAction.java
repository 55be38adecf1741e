/*
 * Menu action that opens an index dialog for the focused component of a focus cycle, seeded with
 * that component's current selection, and then selects the chosen entry. It listens for focus
 * changes and is enabled only while some component has focus.
 */
package calmelio;

public final class PreviousItemAction
  extends  MenuAction
  implements FocusChangeListener
{
  private final FocusCycle      source;
  private final DialogDisplayer filter;
  private final ViewModel         target;

  public
  PreviousItemAction (FocusCycleOwner owner, ViewModel target, DialogDisplayer filter) {

    Checks.requireNonNull (owner);

    Checks.requireNonNull (target);

    Checks.requireNonNull (filter);

    this.source = owner  .getFocusCycle ();
    this.target = target                  ;
    this.filter = filter                  ;

    source.addListener (this);

    updateEnabled ();
  }

  public void
  perform () {

    final SelectableView focused = (SelectableView) source.getFocusedComponent ();

    if (focused == null) {

      return;
    }

    final IndexDialog dialog = new IndexDialog (target, focused.getSelection ());

    if (! Dialogs.answeredYes (dialog, filter)) {

      return;
    }

    // The dialog's index is one higher than the index passed to select; for example, dialog index
    // 3 selects entry 2.
    focused.select (dialog.getIndex () - 1);
  }

  public void
  focusChanged () {

    updateEnabled ();
  }

  private void
  updateEnabled () {

    setEnabled (source.getFocusedComponent () != null);
  }
}
