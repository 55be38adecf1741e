/*
 * Selects all text in an editable text component when it loses focus, through one shared
 * FocusListener, but only after setSelectAllOnFocus(true) has been called. A component can list
 * opposite components, stored as a client property, whose taking the focus does not trigger the
 * selection. Temporary focus losses are mostly ignored; they count only when focus moves into the
 * window that owns the text component's window. The static helpers apply the same select-all rule
 * when text is set or when nothing is selected.
 */
package calmelio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/** Helper class that selects the text of editable text components when they
 * lose the focus, except if focus is moved between certain pairs
 * of components.
 */
public final class TextSelectOnFocus extends FocusAdapter {
    
    private static final Object selectionKey = new Object();
    private static final FocusListener instance;
    /**
     * False until set, so by default no helper selects anything.
     */
    private static boolean selectAllOnFocus;

    public static void setSelectAllOnFocus(boolean b) {
        selectAllOnFocus = b;
    }

    public static void selectAllIfNoSelection(JTextComponent c) {
        Caret caret = c.getCaret();
        // Dot and mark differ when a selection exists, and such a selection is kept as it is.
        if (caret.getDot() != caret.getMark())
            return;
        
        selectAllIfEditable(c);
    }
    
    public static void selectAllIfEditable(JTextComponent c) {
        if (!selectAllOnFocus)
            return;
        
        if (c.isEditable())
            c.selectAll();
    }
    
    public static FocusListener getInstance() {
        return instance;
    }
    
    public static void setTextAndSelect(String text, JTextComponent component)
    {
        if (text == null)
            text = "";
        
        String oldText = component.getText();
        // Text is replaced only when it differs, so setting the same value leaves the document
        // untouched.
        if (!oldText.equals(text))
            component.setText(text);
        
        TextSelectOnFocus.selectAllIfEditable(component);
    }

    public static void registerFocusExemption(JTextComponent component, JComponent opposite) {
        Collection exempt = (Collection) component.getClientProperty(
                selectionKey);
        
        if (exempt == null) {
            exempt = new LinkedList();
            component.putClientProperty(selectionKey, exempt);
        }
        
        // Registering the same pair twice fails this check.
        Checks.check(!exempt.contains(opposite));
        exempt.add(opposite);
    }
    
    static {
        instance = new TextSelectOnFocus();
    }
 
    private final ComponentLogger log = LogFactory.getLogger("q.text.selection");
    
    private TextSelectOnFocus() {}

    public void focusLost(FocusEvent e) {
        // A temporary loss is handled only if every test below passes. For example, focus moving
        // from a text field in an owned dialog to its owner window passes, while focus moving to
        // an unrelated window is ignored.
        if (e.isTemporary()) {
            if (FeatureFlags.isJava15()) {
                log.debug("ignored, Java 1.5");
                return;
            }
            
            Component opposite = e.getOppositeComponent();
            if (opposite == null) {
                log.debug("ignored, no opposite component");
                return;
            }
            
            if (opposite instanceof JRootPane) {
                log.debug("ignored, JRootPane");
                return;
            }
            
            Component from = e.getComponent();
            if (!(from instanceof JTextComponent)) {
                log.debug("ignored, no component:" + from);
                return;
            }
            Window fromWindow = SwingUtilities.getWindowAncestor(from);
            if (fromWindow == null) {
                log.debug("ignored, no window");
                return;
            }
            // The parent of the source window, that is its owner, must be the window receiving
            // focus.
            Container fromParent = fromWindow.getParent();
            if (fromParent == null) {
                log.debug("ignored, no parent window");
                return;
            }
            
            Window toWindow = SwingUtilities.getWindowAncestor(opposite);
            if (toWindow == null) {
                log.debug("ignored, no opposite window");
                return;
            }
            
            if (fromParent != toWindow) {
                log.debug("ignored, different windows");
                return;
            }
        }

        Component component = e.getComponent();
        if (!(component instanceof JTextComponent))
            return;
        
        JTextComponent textComponent = (JTextComponent) component;
        
        // Permanent losses and accepted temporary ones both end here, and an exempt opposite
        // component stops the selection.
        Component opposite = e.getOppositeComponent();
        if (opposite != null) {
            Collection exempt = (Collection) textComponent.getClientProperty(
                    selectionKey);
            if (exempt != null && exempt.contains(opposite))
                return;
        }
        
        log.debug("selecting text");
        
        selectAllIfEditable(textComponent);
    }

}
