/*
 * Sets up the editor's standard commands in two independent steps. The register methods give each
 * ActionId a keystroke, label and tooltip in an ActionGroup; the add methods put the same ids into
 * a ToolbarModel in menu order. The two steps share only the static ActionId constants. Most
 * shortcuts use the platform menu modifier from Shortcuts, and goto-line and find next/previous
 * choose different keys on macOS. bind is a separate helper that wires one action straight into a
 * component's input and action maps.
 */
package calmelio;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public final class KeyBindings{
    
    /**
     * These constants are the only link between registration and menu building, so both sides must
     * use the same fields.
     */
    public static final ActionId undoKey = ActionId.create("edit-undo");
    public static final ActionId redoKey = ActionId.create("edit-redo");
    public static final ActionId cutKey = ActionId.create("edit-cut");
    public static final ActionId copyKey = ActionId.create("edit-copy");
    public static final ActionId pasteKey = ActionId.create("edit-paste");
    public static final ActionId gotoLineKey = ActionId.create("goto-line");
    public static final ActionId findKey = ActionId.create("search-find");
    public static final ActionId findNextKey = ActionId.create("search-next");
    public static final ActionId findPreviousKey = ActionId.create("search-previous");
    public static final ActionId replaceKey = ActionId.create("search-replace");
    public static final ActionId settingsKey = ActionId.create("view-settings");

    /**
     * Registers edit, search, goto-line and settings in that order. The flag reaches only
     * registerSearchActions, where it decides whether replace is registered.
     */
    public static void registerAllActions(ActionGroup ag, boolean replace){
        registerEditActions(ag);
        registerSearchActions(ag, replace);
        registerGotoAction(ag);
        registerSettingsAction(ag);
    }
    
    /**
     * Can be called alone to register only copy; registerEditActions also calls it, so copy is
     * registered together with the other edit actions.
     */
    public static void registerCopyAction(final ActionGroup actiongroup){
        actiongroup.register(copyKey, 
                              KeyStroke.getKeyStroke(KeyEvent.VK_C, Shortcuts.menuMask),
                              Texts.getCopyLabel(),
                              Texts.getCopyTooltip(),
                              null,
                              new Object [] {});
    }

    public static void registerEditActions(ActionGroup ag){
        registerCopyAction(ag);
        ag.register(undoKey,
                      KeyStroke.getKeyStroke(KeyEvent.VK_Z, Shortcuts.menuMask),
                      Texts.getUndoLabel(),
                      Texts.getUndoTooltip(),
                      null,
                      new Object [] {});
        // Redo uses the same Z key as undo plus Shift, for example Ctrl+Shift+Z where the menu
        // modifier is Ctrl.
        ag.register(redoKey,
                      KeyStroke.getKeyStroke(KeyEvent.VK_Z, Shortcuts.menuMask | InputEvent.SHIFT_MASK),
                      Texts.getRedoLabel(),
                      Texts.getRedoTooltip(),
                      null,
                      new Object [] {});
        ag.register(cutKey,
                      KeyStroke.getKeyStroke(KeyEvent.VK_X, Shortcuts.menuMask),
                      Texts.getCutLabel(),
                      Texts.getCutTooltip(),
                      null,
                      new Object [] {});
        ag.register(pasteKey,
                      KeyStroke.getKeyStroke(KeyEvent.VK_V, Shortcuts.menuMask),
                      Texts.getPasteLabel(),
                      Texts.getPasteTooltip(),
                      null,
                      new Object [] {});
    }

    /**
     * Registers no shortcut, and takes its texts from SettingsLabels rather than Texts.
     */
    public static void registerSettingsAction(final ActionGroup actiongroup){
        actiongroup.register(settingsKey, 
                               null, // no shortcut
                               SettingsLabels.getLabel(),
                               SettingsLabels.getTooltip(),
                               null,
                               new Object [] {});
    }


    public static void registerGotoAction(final ActionGroup actiongroup){
        // Unlike the other commands, this one uses fixed modifiers instead of the menu mask:
        // Meta+J on macOS, Ctrl+G elsewhere.
        actiongroup.register(gotoLineKey, 
                              SystemInfo.isMacOs() ? KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.META_MASK)
                              : KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_MASK),
                              Texts.getGotoLabel(),
                              Texts.getGotoTooltip(),
                              null,
                              new Object [] {});
    }


    public static void registerSearchActions(final ActionGroup actiongroup, final boolean search_and_replace){
        actiongroup.register(findKey, 
                               KeyStroke.getKeyStroke(KeyEvent.VK_F, Shortcuts.menuMask),
                               Texts.getFindLabel(),
                               Texts.getFindTooltip(),
                               null,
                               new Object [] {});
        // On macOS, find next is menu-modifier+G; elsewhere it is F3 with no modifier. Find
        // previous adds Shift in both cases. KeyEvent.SHIFT_MASK is the constant inherited from
        // InputEvent.
        actiongroup.register(findNextKey, 
                               SystemInfo.isMacOs() ? KeyStroke.getKeyStroke(KeyEvent.VK_G, Shortcuts.menuMask) : KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
                               Texts.getNextLabel(),
                               Texts.getNextTooltip(),
                               null,
                               new Object [] {});
        actiongroup.register(findPreviousKey, 
                               SystemInfo.isMacOs() ? KeyStroke.getKeyStroke(KeyEvent.VK_G, Shortcuts.menuMask | InputEvent.SHIFT_MASK) : KeyStroke.getKeyStroke(KeyEvent.VK_F3, KeyEvent.SHIFT_MASK),
                               Texts.getPreviousLabel(),
                               Texts.getPreviousTooltip(),
                               null,
                               new Object [] {});
        // Replace is registered only when the flag is set; addSearchMenu takes a matching flag for
        // the menu entry.
        if(search_and_replace){
            actiongroup.register(replaceKey,
                                   KeyStroke.getKeyStroke(KeyEvent.VK_R, Shortcuts.menuMask),
                                   Texts.getReplaceLabel(),
                                   Texts.getReplaceTooltip(),
                                   null,
                                   new Object [] {});
        }
    }

    /**
     * Builds the menu as undo, redo, a separator, then cut, copy and paste; copy is added through
     * addCopyMenu.
     */
    public static void addEditMenu(final ToolbarModel menumodel){
        menumodel.add(undoKey);
        menumodel.add(redoKey);
        menumodel.addSeparator();
        menumodel.add(cutKey);
        addCopyMenu(menumodel);
        menumodel.add(pasteKey);
    }

    public static void addCopyMenu(final ToolbarModel menumodel){
        menumodel.add(copyKey);
    }

    public static void addSearchMenu(final ToolbarModel menumodel, 
                                     final boolean replace){
        menumodel.add(KeyBindings.findKey);
        menumodel.add(findNextKey);
        menumodel.add(findPreviousKey);
        if(replace){
            menumodel.add(replaceKey);
        }
    }
    
    public static void addGotoMenu(final ToolbarModel menumodel){
        menumodel.add(gotoLineKey);
    }

    public static void addSettingsMenu(final ToolbarModel menumodel){
        menumodel.add(settingsKey);
    }

    /**
     * Binds the key to the action in the component under the input map condition (a
     * JComponent.WHEN_... value).
     */
    public static void bind(final JComponent component, final Action action, final KeyStroke key,
            final String name, final int condition){
        // The input map links the keystroke to the name, and the action map links the name to the
        // action. Binding another action under the same name replaces the action for every
        // keystroke mapped to that name.
        component.getInputMap(condition).put(key, name);
        component.getActionMap().put(name, action);
    }
    
    /**
     * The modifier of menu shortcuts on this platform (Command on macOS, Ctrl elsewhere).
     */
    static final class Shortcuts {
        /**
         * Computed once when the class loads. In a headless environment the Toolkit call would
         * throw HeadlessException, so Ctrl is used instead.
         */
        static final int menuMask = GraphicsEnvironment.isHeadless() ? InputEvent.CTRL_MASK
                : Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

        private Shortcuts() {
        }
    }

    /**
     * Texts of the view settings action.
     */
    static final class SettingsLabels {
        private SettingsLabels() {
        }

        /**
         * These strings are fixed English text, while the other commands take theirs from Texts.
         */
        static String getLabel() {
            return "Settings...";
        }

        static String getTooltip() {
            return "Change the settings of this view.";
        }
    }
}
