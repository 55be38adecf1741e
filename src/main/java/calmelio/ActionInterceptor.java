package calmelio;

import java.awt.event.ActionEvent;

/**
 * Asked before a {@link MenuAction} is performed; may veto it.
 */
public interface ActionInterceptor {
	/**
	 * Whether the action may be performed for the event.
	 */
	boolean approve(MenuAction action, ActionEvent event);
}
