package calmelio;

import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Base class for user commands, which can be used for menu items, buttons, etc.
 * Implementors provide <code>perform()</code> instead of <code>actionPerformed()</code>.
 * <p/>
 * Handles certain aspects of command processing, like:
 * <ul>
 *   <li>Is it still enabled?</li>
 *   <li>Is the dispatched event too old?</li>
 *   <li>Selection state</li>
 * </ul>
 * <p/>
 * MenuAction instances log a trace line when run.
 */
public abstract class MenuAction extends AbstractAction {
  /**
   * Read once at class load from the system property "q.action.timeout"; if the property is unset
   * or not a number, the 1000 ms default stays.
   */
  private static final int timeoutMillis;

  /**
   * Holds the event only while actionPerformed runs and is reset in its finally block, so it is
   * null at any other time; transient keeps it out of serialized state.
   */
  private transient ActionEvent currentEvent;   // only set while an event is dispatched
  private static LogLevel2 logger = LogLevel2.DEBUG;
  private static ActionInterceptor interceptor;

  static {
    // Timeout after which the dispatched action is invalid
    int timeout = 1000;
    try {
      String value = System.getProperty("q.action.timeout", "");
      timeout = Integer.parseInt(value);
    } catch (NumberFormatException e) {
      /* ignore - keep default */
    }
    timeoutMillis = timeout;
  }

  public static LogLevel2 getLogger() {
    return logger;
  }

  public static void setLogger(LogLevel2 logger) {
    MenuAction.logger = logger;
  }

  /**
   * Returns <code>true</code> if the current dispatched command time is older than the timeout interval.
   * @param event what time should be checked?
   * @return <code>true</code> if this action is too old for processing
   */
  public static boolean isStale(ActionEvent event) {
    long when = event.getWhen();
    // A timestamp of zero or less means the event carries no time, so such events are never
    // treated as stale.
    if (when <= 0) {
      return false; // unknown
    }
    // Example: when = 10000, now = 11500 gives an age of 1500, which exceeds the default 1000 and
    // makes the event stale.
    long age = System.currentTimeMillis() - when;
    return age > timeoutMillis;
  }

  protected MenuAction() {
  }

  protected MenuAction(String name) {
    setName(name);
  }

  /**
   * Entry point for Swing events. Do not override - see {@link #perform()}.
   *
   * Default implementation only handles "selection" changes.
   * Others must be defined in subclasses.
   *
   * @param event created due to the command being dispatched
   */
  public final void actionPerformed(ActionEvent event) {
    // Events still reach here from components bound to a disabled action; they are dropped without
    // changing the selection.
    if (!isEnabled()) {
      return;
    }
    // ignore "too old" command processing
    if (event != null && isStale(event)) {
      return;
    }
    // Set before the selection change and perform(), so getCurrentEvent(), isShiftDown() and the
    // log line all see this event.
    currentEvent = event;
    // The selection state changes before perform() runs, so perform() reads the new state.
    if (isSelectable()) {
      if (isRadio()) {
        // Always unselected first if this is a radio button
        setSelected(false);
        setSelected(true);
      }
      else {
        // Toggle selection
        setSelected(!isSelected());
      }
    }
    try {
      // The log line is written before the interceptor is asked, so vetoed actions are logged too.
      logger.log(LogFactory.getLogger("q.action"), describePerformance());
      // With no interceptor set, every enabled, non-stale event is performed.
      if (interceptor == null || interceptor.approve(this, event)) {
        perform();
      }
    }
    catch (Exception e) {
      // Exceptions from logging, the interceptor or perform() are logged and not passed back to
      // the dispatching component; Errors are not caught.
      Checks.logException(e);
    }
    finally {
      currentEvent = null;
    }
  }

  public final KeyStroke getAccelerator() {
    return ActionSupport.getAccelerator((Action) this);
  }

  /**
   * Use this if you want an shortcut.
   */
  public final void setAccelerator(KeyStroke shortcut) {
    // Does nothing when the shortcut is unchanged, including when both are null.
    if (Comparison.equal(shortcut, getAccelerator())) {
      return;
    }
    ActionSupport.setAccelerator(this, shortcut);
  }

  /**
   * Checks if this action has been marked as "selectable".
   * Triggered automatically in {@link #actionPerformed(ActionEvent)}.
   * @return <code>true</code> if it should show "selection" properties
   */
  public final boolean isSelectable() {
    return ActionSupport.isSelectable(this);
  }

  public final void setPersistent(boolean persistent) {
    ActionSupport.setPersistent(this, persistent);
  }

  public final boolean isRadio() {
    return ActionSupport.isRadio(this);
  }

  public final void setRadio(boolean radio) {
    ActionSupport.setRadio(this, radio);
  }

  /**
   * Checks for the current selection state of this action, if it is marked "selectable".
   * In this case, {@link #actionPerformed(java.awt.event.ActionEvent)} also toggles the internal
   * state.
   * @return <code>true</code> if this action is represented as "selected"
   */
  public final boolean isSelected() {
    // Both isSelected and setSelected throw for actions not marked selectable, so call
    // isSelectable() first.
    if (!isSelectable()) {
      throw new IllegalStateException("Action is not selectable");
    }
    return ActionSupport.isSelected(this);
  }

  public final void setSelected(boolean selected) {
    if (!isSelectable()) {
      throw new IllegalStateException("Action is not selectable");
    }
    ActionSupport.setSelected(this, selected);
  }

  /**
   * Retrieves the icon associated with this action.
   * @return the icon, or <code>null</code>
   */
  public final Icon getIcon() {
    return ActionSupport.getIcon(this);
  }

  public final void setIcon(Icon icon) {
    ActionSupport.setIcon(this, icon);
  }

  /**
   * Gets the text of the menu item for this command.
   *
   * @return the menu item text
   */
  public final String getLabel() {
    return ActionSupport.getLabel(this);
  }

  public void setName(String label) {
    ActionSupport.setName(this, label);
  }

  /**
   * Retrieves an optional tooltip for this action.
   * @return text or <code>null</code>
   */
  public final String getTooltip() {
    return ActionSupport.getTooltip(this);
  }

  public final void setTooltip(String text) {
    ActionSupport.setTooltip(this, text);
  }

  /**
   * Sets the text of the menu item for this command.
   *
   * @param label the menu item text
   */
  public void setLabel(String label) {
    ActionSupport.setLabel(this, label);
  }

  protected final ActionEvent getCurrentEvent() {
    // Non-null only while perform() runs inside actionPerformed.
    return currentEvent;
  }

  /**
   * Checks if the currently dispatched command was triggered with "SHIFT" down.
   * @return <code>false</code> if either SHIFT was not down, or the command is currently
   * not being dispatched.
   */
  public final boolean isShiftDown() {
    return currentEvent != null && (currentEvent.getModifiers() & ActionEvent.SHIFT_MASK) == ActionEvent.SHIFT_MASK;
  }

  public final ActionId getContext() {
    return ActionSupport.getContext(this);
  }

  public final void setContext(ActionId context) {
    ActionSupport.setContext(this, context);
  }

  /**
   * Checks if this action may be executed.
   * Subclasses may override; this implementation always returns <code>true</code>.
   *
   * @return <code>true</code> should this action be executed
   */
  public boolean isAvailable() {
    return true;
  }

  /**
   * Called whenever the command is performed.
   */
  public abstract void perform();

  /**
   * Example: with no context, label "Open" and tooltip "Open file", the text starts as "Performing
   * 'Open, Open file'", followed by the source kind and its windows.
   */
  private String describePerformance() {
    ActionId context = getContext();
    String label = getLabel();
    String tooltip = getTooltip();
    StringBuffer sb = new StringBuffer();
    if (context != null) {
      sb.append(context);
    }
    if (label != null) {
      appendSeparator(sb);
      sb.append(label);
    }
    if (tooltip != null) {
      appendSeparator(sb);
      sb.append(tooltip);
    }
    // add icon only as last resort
    if (label == null && tooltip == null && context == null) {
      sb.append(getIcon());
    }

    // The prefix is inserted only after the parts, so appendSeparator sees just the parts' own
    // length and never puts ", " before the first part.
    sb.insert(0, "Performing '");
    sb.append("'");

    if (currentEvent != null) {
      Object source = currentEvent.getSource();
      if (source instanceof JMenuItem) {
        JMenuItem menuItem = (JMenuItem)source;
        sb.append(" menu item");
        // The menu path is inserted at the current end, right after " menu item".
        appendMenuPath(menuItem, sb.length(), sb);
      }
      else if (source instanceof AbstractButton) {
        sb.append(" button");
      }
      else if (source instanceof MenuItem) {
        sb.append(" awt menu item");
      }
      if (source instanceof Component) {
        Component item = (Component)source;
        Window ownerWindow = SwingUtilities.getWindowAncestor(item);
        if (ownerWindow != null) {
          sb.append(" in window ");
          sb.append(WindowNames.describe(ownerWindow));
          // Walks the whole owner chain up to the top-level window.
          for (Window win = ownerWindow.getOwner(); win != null; win = win.getOwner()) {
            sb.append(" owner ");
            sb.append(WindowNames.describe(win));
          }
        }
      }
    }
    return sb.toString();
  }

  /**
   * Example: item X in submenu "Sub" of menu bar menu "File" yields " menu item in File|Sub from
   * menu in window W"; each outer menu text is inserted at startIndex, ahead of the inner one.
   */
  private void appendMenuPath(JMenuItem menuItem, int startIndex, StringBuffer sb) {
    Container parentMenu = menuItem.getParent();
    if (parentMenu instanceof JPopupMenu) {
      Component invoker = ((JPopupMenu)parentMenu).getInvoker();
      if (invoker instanceof JMenuItem) {
        // submenu: prepend the text of the parent menu
        JMenuItem item = (JMenuItem)invoker;
        // True only on the first level, where nothing has been inserted yet, so " in " is added
        // once in front and '|' separates the deeper levels.
        boolean append = startIndex == sb.length();
        if (!append) {
          sb.insert(startIndex, '|');
        }
        sb.insert(startIndex, item.getText());
        appendMenuPath(item, startIndex, sb); // recurse
        if (append) {
          sb.insert(startIndex, " in ");
        }
      }
      else if (invoker != null) {
        sb.append(" on ");
        sb.append(invoker.getClass().getName());
        Window ownerWindow = SwingUtilities.getWindowAncestor(invoker);
        if (ownerWindow != null) {
          sb.append(" in window ");
          sb.append(WindowNames.describe(ownerWindow));
        }
      }
    }
    else if (parentMenu instanceof JMenuBar) {
      JMenuBar menuBar = (JMenuBar)parentMenu;
      sb.append(" from menu in window ");
      sb.append(WindowNames.describe(SwingUtilities.getWindowAncestor(menuBar)));
    }
  }

  private void appendSeparator(StringBuffer sb) {
    // Adds a separator only between parts, never before the first one.
    if (sb.length() > 0) {
      sb.append(", ");
    }
  }
}
