/*
 * Opens or raises a window. Built with an AppFrame, it fronts the existing main frame or creates
 * one for that application. Built with a WindowManager, it creates a ProjectWindow and its view
 * when the window is missing or hidden, and restores the saved bounds. It then shows the selection
 * and makes the window visible.
 */
package calmelio;

import java.util.Collection;

class ShowWindowTask
  implements Runnable
{
  final Workspace data;

  final UserSettings2 settings;

  final Collection selection;

  final WindowManager outer;

  /** The application whose primary window opens; only without an outer manager. */
  private AppFrame application;

  ShowWindowTask(final WindowManager outer2 , final Workspace data,
                 final UserSettings2 settings, final Collection selection)
  {
    outer = outer2;
    this.data = data;
    this.settings = settings;
    this.selection = selection;
  }

  /**
   * Task which opens the primary window. If the window already exists, it is
   * brought to the front.
   */
  ShowWindowTask(AppFrame application)
  {
    // A null outer manager is what run() tests to take the main-frame path.
    this(null, null, null, null);
    this.application = application;
  }

  public void run()
  {
    if (outer == null)
    {
      if (MainFrame.getInstance() != null) {
          MainFrame.getInstance().toFront();
          return;
      }

      MainFrame.create(application);
      return;
    }
    // Once the manager's model is disposed, nothing is built or shown.
    if (WindowManager.getModel(outer).isDisposed())
    {
      return;
    }

    if (WindowManager.getWindow(outer) == null
        || !WindowManager.getWindow(outer).isVisible())
    {
      if (WindowManager.getWindow(outer) == null)
      {
        // The window and view are created together here, so a missing window must not have a view
        // left over.
        Checks.check(WindowManager.getView(outer) == null);
      }

      WindowManager.setWindow(outer, new ProjectWindow(WindowManager
          .getContext(outer).getFrame(), WindowManager
          .getContext(outer).getActionRegistry(), outer, data,
          WindowManager.getModel(outer), WindowManager
              .getListener(outer)));

      // The factory receives the current view, which is null when no window existed yet.
      WindowManager.setView(outer, WindowManager.getModel(outer).getViewFactory().createView(
          WindowManager.getView(outer)));

      WindowManager.getWindow(outer).restoreBounds(
          settings.getWindowBounds().getValue());
    }

    // This runs for both new and already visible windows, so each task refreshes the shown
    // selection.
    WindowManager.getView(outer).showSelection(
        selection,
        WindowManager.getContext(outer).getProject());

    WindowManager.getWindow(outer).setVisible(true);
  }

}
