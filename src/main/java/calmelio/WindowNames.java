package calmelio;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

/**
 * Debugging helpers: short descriptions of objects and windows for log messages, and the modes the
 * program runs in.
 */
public final class WindowNames {

	private WindowNames() {
	}

	/**
	 * Test mode is a run without a display, where no windows can be shown.
	 */
	public static boolean isTestMode() {
		return GraphicsEnvironment.isHeadless();
	}

	/**
	 * Production mode is a run without assertions enabled; otherwise development checks report
	 * problems such as inconsistent action texts.
	 */
	public static boolean isProductionMode() {
		// Assertions enabled for this class, as with java -ea, mean development mode; without them
		// this is production mode.
		return !WindowNames.class.desiredAssertionStatus();
	}

	/**
	 * Checks that the caller runs in the event dispatch thread, except in test mode.
	 */
	public static void verify() {
		// A headless run has no event thread to check against, so tests may call from any thread.
		if (!isTestMode()) {
			EdtUtil.assertEventThread();
		}
	}

	/**
	 * Short class name and identity, plus the title for frames; "null" for null.
	 */
	public static String describe(Object object) {
		if (object == null) {
			return "null";
		}
		String name = object.getClass().getName();
		// Keeps only the simple name, so "calmelio.MainFrame" becomes "MainFrame". A class without
		// a package has no dot, lastIndexOf gives -1, and the whole name is kept.
		StringBuffer buffer = new StringBuffer(name.substring(name.lastIndexOf('.') + 1));
		buffer.append(getDebugSuffix(object));
		// Frame is tested first because a frame is also a Window, so a frame shows its title and
		// never its name.
		if (object instanceof Frame) {
			buffer.append(" '").append(((Frame) object).getTitle()).append('\'');
		} else if (object instanceof Window && ((Window) object).getName() != null) {
			buffer.append(" '").append(((Window) object).getName()).append('\'');
		}
		return buffer.toString();
	}

	/**
	 * "@" and the identity hash, which tells apart objects whose texts are equal.
	 */
	public static String getDebugSuffix(Object object) {
		// The identity hash ignores an overridden hashCode, but it is not unique: two live objects
		// can share it.
		return "@" + Integer.toHexString(System.identityHashCode(object));
	}

	/**
	 * Joins the values with ", "; null gives "null".
	 */
	public static String join(String[] values) {
		if (values == null) {
			return "null";
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				buffer.append(", ");
			}
			// A null element is appended as "null".
			buffer.append(values[i]);
		}
		return buffer.toString();
	}
}
