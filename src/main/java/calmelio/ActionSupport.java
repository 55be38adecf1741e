package calmelio;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Reads and writes the properties of an {@link Action} that menus, buttons and toolbars show:
 * the standard Swing keys plus whether the action is a toggle or radio item and the
 * {@link ActionId} it was bound to.
 */
public final class ActionSupport {
	/**
	 * The prefix keeps these keys apart from Swing's own Action keys, such as "Name".
	 */
	private static final String SELECTABLE_KEY = "calmelio.selectable";
	private static final String RADIO_KEY = "calmelio.radio";
	private static final String CONTEXT_KEY = "calmelio.context";

	private ActionSupport() {
	}

	public static KeyStroke getAccelerator(Action action) {
		// A value stored under this key must be a KeyStroke, or the cast fails.
		return (KeyStroke) action.getValue(Action.ACCELERATOR_KEY);
	}

	public static void setAccelerator(Action action, KeyStroke keyStroke) {
		action.putValue(Action.ACCELERATOR_KEY, keyStroke);
	}

	/**
	 * Whether the action keeps a selected state, as a check box or radio item.
	 */
	public static boolean isSelectable(Action action) {
		// A missing value reads as false, because only Boolean.TRUE counts.
		return Boolean.TRUE.equals(action.getValue(SELECTABLE_KEY));
	}

	/**
	 * Makes the action keep a selected state (unselected at first), or drops it.
	 */
	public static void setPersistent(Action action, boolean persistent) {
		action.putValue(SELECTABLE_KEY, Boolean.valueOf(persistent));
		// A selectable action starts unselected. Dropping the state sets the selected value to
		// null, not false; isSelected reads false either way.
		action.putValue(Action.SELECTED_KEY, persistent ? Boolean.FALSE : null);
	}

	public static boolean isRadio(Action action) {
		return Boolean.TRUE.equals(action.getValue(RADIO_KEY));
	}

	public static void setRadio(Action action, boolean radio) {
		action.putValue(RADIO_KEY, Boolean.valueOf(radio));
	}

	public static boolean isSelected(Action action) {
		// A null or missing selected value reads as false.
		return Boolean.TRUE.equals(action.getValue(Action.SELECTED_KEY));
	}

	public static void setSelected(Action action, boolean selected) {
		// This does not make the action selectable; only setPersistent sets that flag.
		action.putValue(Action.SELECTED_KEY, Boolean.valueOf(selected));
	}

	public static Icon getIcon(Action action) {
		return (Icon) action.getValue(Action.SMALL_ICON);
	}

	public static void setIcon(Action action, Icon icon) {
		action.putValue(Action.SMALL_ICON, icon);
	}

	public static String getLabel(Action action) {
		return (String) action.getValue(Action.NAME);
	}

	public static void setName(Action action, String name) {
		action.putValue(Action.NAME, name);
	}

	/** Same as {@link #setName(Action, String)}: the label is the action's name. */
	public static void setLabel(Action action, String label) {
		setName(action, label);
	}

	public static String getTooltip(Action action) {
		return (String) action.getValue(Action.SHORT_DESCRIPTION);
	}

	public static void setTooltip(Action action, String text) {
		action.putValue(Action.SHORT_DESCRIPTION, text);
	}

	/** The id the action was bound to, or <b>null</b>. */
	public static ActionId getContext(Action action) {
		// Anything stored under CONTEXT_KEY must be an ActionId, or this cast fails.
		return (ActionId) action.getValue(CONTEXT_KEY);
	}

	public static void setContext(Action action, ActionId id) {
		action.putValue(CONTEXT_KEY, id);
	}
}
