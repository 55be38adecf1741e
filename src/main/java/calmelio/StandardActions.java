/*
 * Holds the action ids that list views share, and fills an ActionGroup with their key bindings and
 * a ToolbarModel with their items. Copy and goto are passed on to KeyBindings; callers choose
 * which add methods to run for a view.
 */
package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The actions every list view has: the action of a row (Enter, with Shift or Ctrl its alternate and
 * extended forms), Compare, copy and goto line.
 */
final class StandardActions {
	/**
	 * Created once when the class loads and shared by every group that registers them.
	 */
	static final ActionId compareAction = ActionId.create("file-compare");
	static final ActionId exceptionReport = ActionId.create("exception-report");
	static final ActionId lineAction = ActionId.create("line-action");
	static final ActionId alternateLineAction = ActionId.create("line-action-alternate");
	static final ActionId extendedLineAction = ActionId.create("line-action-extended");

	private StandardActions() {
	}

	static void addDefaultBindings(ActionGroup group) {
		// Added with no key stroke, unlike the line actions below.
		group.add(exceptionReport, "Show Error", "Show the error of the selected line.");
	}

	static void addLineActionBindings(ActionGroup group) {
		// Enter, Shift+Enter and Ctrl+Enter each get their own id but the same name and
		// description.
		group.register(lineAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Open", "Run the action of the selected line.", null, new Object[0]);
		group.register(alternateLineAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK), "Open", "Run the action of the selected line.", null, new Object[0]);
		group.register(extendedLineAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK), "Open", "Run the action of the selected line.", null, new Object[0]);
	}

	static void addClipboardBindings(ActionGroup group, boolean edit) {
		KeyBindings.registerCopyAction(group);
	}

	static void addEditBindings(ActionGroup group) {
		KeyBindings.registerGotoAction(group);
	}

	static void addStandardItems(ToolbarModel menu) {
		// Only the plain line action is added; its Shift and Ctrl forms are not.
		menu.add(lineAction);
	}

	static void addClipboardItems(ToolbarModel menu, boolean edit) {
		KeyBindings.addCopyMenu(menu);
	}
}
