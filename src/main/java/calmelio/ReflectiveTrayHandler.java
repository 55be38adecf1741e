package calmelio;

import java.awt.PopupMenu;
import java.lang.reflect.Method;

import javax.swing.JPopupMenu;

/**
 * The dock of macOS in place of a tray: the menu is set as the dock menu of the application
 * object, reached by reflection so the code loads without the platform classes.
 */
final class ReflectiveTrayHandler implements TrayHandler {

  private static final Logger LOG = LogFactory.getLogger("sc.systemtray.dock");

  private final Class applicationClass;
  private final Object application;

  ReflectiveTrayHandler(Class applicationClass, Object application) {
    this.applicationClass = (Class) Checks.requireNonNull(applicationClass);
    this.application = Checks.requireNonNull(application);
  }

  public void setPopupMenu(JPopupMenu popupMenu) {
    try {
      // Looked up by name on each call, so the platform class need not be present when this code
      // is compiled or loaded.
      Method method = applicationClass.getMethod("setDockMenu", new Class[] {PopupMenu.class});
      method.invoke(application, new Object[] {TrayPopupSupport.toAwtPopupMenu(popupMenu)});
    } catch (Exception e) {
      LOG.error(e.getMessage(), e);
    }
  }
}
