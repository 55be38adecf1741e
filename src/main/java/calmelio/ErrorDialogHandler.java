package calmelio;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Shows a reported problem in an error dialog, highlighting or revealing its source first.
 */
public final class ErrorDialogHandler implements ViewModel {
  private final DialogDisplayer parent;

  public ErrorDialogHandler(DialogDisplayer parent) {
    this.parent = (DialogDisplayer)Checks.requireNonNull(parent);
  }

  /**
   * The source is highlighted, or scrolled into view, before the dialog. Focus is requested only
   * after showError returns, so it goes to the reported component.
   */
  public void report(PrefsException ex) {
    Object source = ex.getSource();
    if (source instanceof Highlightable) {
      Highlightable p = (Highlightable)source;
      p.setHighlighted(true);
      showError(ex.getMessage(), ex.getTitle());
    }
    else if (source instanceof JComponent) {
      JComponent component = (JComponent)source;
      RectangleUtils.makeVisible((Component)component);
      showError(ex.getMessage(), ex.getTitle());
      component.requestFocusInWindow();
    }
    else {
      showError(ex.getMessage(), ex.getTitle());
    }
  }

  public void showError(String message, String title) {
    // A null message shows nothing; report() has still highlighted or revealed the source by then.
    if (message == null) {
      return;
    }
    Dialogs.showError(Localizer.getErrorCaption(), message, title, parent);
  }
}
