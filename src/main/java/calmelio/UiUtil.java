package calmelio;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/**
 * Focus and clipboard helpers.
 */
public final class UiUtil {

	private UiUtil() {
	}

	/** Moves the focus to the component, if it can take it. */
	public static void focusComponent(JComponent component) {
		// Hidden or unfocusable components are skipped, since they cannot take the focus.
		if (component.isFocusable() && component.isShowing()) {
			component.requestFocusInWindow();
		}
	}

	/**
	 * The contents of the system clipboard for the given requestor, or null if the clipboard
	 * cannot be read.
	 */
	public static Transferable getClipboardContents(Object requestor) {
		final Clipboard clipboard = getClipboard();
		if (clipboard == null) {
			return null;
		}
		try {
			return clipboard.getContents(requestor);
		} catch (IllegalStateException e) {
			// the clipboard is in use by another application
			return null;
		}
	}

	/** Puts the text on the system clipboard, so the user can paste it elsewhere. */
	public static void copyToClipboard(String text) {
		final Clipboard clipboard = getClipboard();
		if (clipboard != null) {
			final StringSelection selection = new StringSelection(text);
			// StringSelection is its own ClipboardOwner, so no separate owner object is needed.
			clipboard.setContents(selection, selection);
		}
	}

	private static Clipboard getClipboard() {
		// A headless environment has no system clipboard, and getSystemClipboard would throw
		// HeadlessException.
		if (GraphicsEnvironment.isHeadless()) {
			return null;
		}
		try {
			return Toolkit.getDefaultToolkit().getSystemClipboard();
		} catch (SecurityException e) {
			return null;
		}
	}
}
