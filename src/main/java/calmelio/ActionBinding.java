package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Keeps a component in step with an action: the component runs the action when clicked and
 * shows the action's name, enabled and selected state. Subclasses handle further properties in
 * {@link #applyProperty(String, Object, Object)}.
 */
public class ActionBinding implements PropertyChangeListener {
	private final JComponent component;
	private AbstractAction action;

	protected ActionBinding(JComponent component) {
		this.component = (JComponent) Checks.requireNonNull(component);
	}

	public JComponent getComponent() {
		return component;
	}

	/**
	 * Binds the action to the component, replacing an action bound before.
	 */
	public void bindAction(AbstractAction action) {
		Checks.requireNonNull(action);
		// The old action is detached first. Once replaced, it no longer drives the component or
		// receives its clicks.
		if (this.action != null) {
			this.action.removePropertyChangeListener(this);
			if (component instanceof AbstractButton) {
				((AbstractButton) component).removeActionListener(this.action);
			}
		}
		this.action = action;
		action.addPropertyChangeListener(this);
		if (component instanceof AbstractButton) {
			((AbstractButton) component).addActionListener(action);
		}
		// The current values are applied at once, with a null old value, since no change event
		// reports them.
		applyProperty(Action.NAME, null, action.getValue(Action.NAME));
		applyProperty("enabled", null, Boolean.valueOf(action.isEnabled()));
		applyProperty(Action.SELECTED_KEY, null, action.getValue(Action.SELECTED_KEY));
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Property changes are applied directly in the listener, on whichever thread fires them.
		applyProperty(event.getPropertyName(), event.getOldValue(), event.getNewValue());
	}

	/**
	 * Applies a changed action property to the component.
	 */
	protected void applyProperty(String name, Object oldValue, Object value) {
		// A value other than Boolean.TRUE, null included, disables the component. A null selected
		// state leaves a button's selection untouched.
		if ("enabled".equals(name)) {
			component.setEnabled(Boolean.TRUE.equals(value));
		}
		else if (Action.NAME.equals(name) && component instanceof AbstractButton) {
			((AbstractButton) component).setText((String) value);
		}
		else if (Action.SELECTED_KEY.equals(name) && value != null && component instanceof AbstractButton) {
			((AbstractButton) component).setSelected(Boolean.TRUE.equals(value));
		}
	}
}
