package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A window switching from one project to another: it names the project left, and reports ready
 * once the window shows the new one; its listeners are told then.
 */
final class ProjectSwitch implements Notification {
	private final String name;
	private final List listeners = new ArrayList();
	private boolean ready;

	ProjectSwitch(String name) {
		this.name = name;
	}

	/** The name of the project the window leaves. */
	String getName() {
		return name;
	}

	boolean isReady() {
		return ready;
	}

	void addListener(ProjectListenerBase listener) {
		listeners.add(listener);
	}

	/** The window shows the new project. */
	void setReady() {
		ready = true;
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ProjectListenerBase) it.next()).onNotification(this);
		}
	}
}
