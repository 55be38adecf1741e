/*
 * A menu action that runs a named action from a text component's ActionMap. Each factory fixes the
 * enabled state once, at creation: undo asks the UndoRedoTracker, cut and copy need a non-empty
 * selection, paste needs a string on the clipboard and select all needs a non-empty document.
 * perform looks the action up when it runs and beeps if none is found.
 */
package calmelio;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public final class TextEditAction
     extends MenuAction
{
    private final String actionKey;
    private final JTextComponent    target;
    
    public TextEditAction(String           title,
                             boolean enabled,
                             String  actionKey,
                             JTextComponent          target)
    {
        setName(title);
        
        setEnabled(enabled);
        
        // A null key or target is rejected at construction.
        this.actionKey = (String)Checks.requireNonNull(actionKey);
        this.target    = (JTextComponent)Checks.requireNonNull(target);
    }
    
    public static MenuAction undo(JTextComponent target)
    {
        UndoRedoTracker manager = UndoRedoTracker.forComponent(target);
        
        // Without a tracker, undo is disabled.
        boolean enabled = manager != null && manager.canUndo();
        
        // The lookup key is "Undo", while the other factories use the standard text action names
        // such as "cut-to-clipboard".
        return new TextEditAction("Undo", enabled, "Undo", target);
    }
    
    public static MenuAction cut(JTextComponent target)
    {
        Caret caret = target.getCaret();
        
        // A selection exists when dot and mark differ; with dot 5 and mark 5, cut is disabled.
        boolean enabled = caret.getDot() != caret.getMark();
        
        return new TextEditAction(
            "Cut", enabled, "cut-to-clipboard", target);
    }
    
    public static MenuAction copy(JTextComponent target)
    {
        Caret caret = target.getCaret();
        
        boolean enabled = caret.getDot() != caret.getMark();
        
        return new TextEditAction(
            "Copy", enabled, "copy-to-clipboard", target);
    }
    
    public static MenuAction paste(JTextComponent target)
    {
        Transferable content = UiUtil.getClipboardContents(target);
        
        // Paste requires clipboard content that can supply a string.
        boolean enabled
            = content != null &&
              content.isDataFlavorSupported(DataFlavor.stringFlavor);
            
        return new TextEditAction(
            "Paste", enabled, "paste-from-clipboard", target);
    }
    
    public static MenuAction selectAll(JTextComponent target)
    {
        boolean enabled = target.getDocument().getLength() > 0;
        
        return new TextEditAction("Select All", enabled, "select-all", target);
    }
    
    public void perform()
    {
        Action action
            = target.getActionMap().get(actionKey);
        
        // A missing action gives a beep instead of an exception.
        if (action == null)
        {
            Toolkit.getDefaultToolkit().beep();
        }
        else
        {
            // A new ActionEvent is built with the target as its source and an empty command.
            action.actionPerformed(
                new ActionEvent(target, ActionEvent.ACTION_PERFORMED, ""));
        }
    }
}
