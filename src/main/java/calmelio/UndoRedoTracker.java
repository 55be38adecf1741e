package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Undo/redo tracker for a document.
 */
public final class UndoRedoTracker
    implements PropertyChangeListener, DocumentListener
{
    // fields
    /** Stack of actions that can be undone. */
    private final List undoStack = new ArrayList();

    /** Stack of actions that can be redone. */
    private final List redoStack = new ArrayList();

    /** Map of persistence states. */
    private final Map documentStates = new HashMap();

    /** Edit component to track. */
    private final EditorTextComponent textComponent;

    /** Undo action delegating to this tracker. */
    private final UndoAction undoAction;

    /** Redo action delegating to this tracker. */
    private final RedoAction redoAction;

    /** Whether document is currently updated because of undo or redo. */
    private boolean updating;


    // constructors
    /**
     * Constructor.
     *
     * @param    component    text component to track.
     *
     * @nullable    no
     */
    public UndoRedoTracker(EditorTextComponent component)
    {
        textComponent = (EditorTextComponent) Checks.requireNonNull(component);
        component.addPropertyChangeListener(this);

        // create actions
        undoAction = new UndoAction(this);
        redoAction = new RedoAction(this);
        updateActions();
    }


    // implementation of PropertyChangeListener
    public void propertyChange(PropertyChangeEvent event)
    {
        // Only a document swap is handled; the listener moves from the old document to the new
        // one.
        if (!event.getPropertyName().equals("document"))
        {
            // not a document property
            return;
        }

        ((TextDocument) event.getOldValue())
            .removeDocumentListener(this);
        ((TextDocument) event.getNewValue())
            .addDocumentListener(this);

        // clear all data
        undoStack.clear();
        // Saved states keep their keys but are reset to null, so a state counts as unchanged only
        // while the undo stack is empty.
        redoStack.clear();

        final Iterator keys;
        keys = documentStates.keySet().iterator();

        while (keys.hasNext())
        {
            // reset all document states
            documentStates.put(keys.next(), null);
        }
    }


    // implementation of DocumentListener
    public void insertUpdate(DocumentEvent event)
    {
        // Changes made by undo or redo themselves are not recorded again.
        if (updating)
        {
            // ignore own update
            return;
        }

        recordEdit((DocumentChange) event, true);
    }


    public void removeUpdate(DocumentEvent event)
    {
        if (updating)
        {
            // ignore own update
            return;
        }

        recordEdit((DocumentChange) event, false);
    }


    public void changedUpdate(DocumentEvent event)
    {
        // Changes to attributes only are rejected outright.
        throw new ValidationException(
            "Changed event must not occur");
    }


    // public methods
    /**
     * Returns the tracker of a text component, or null if it has none.
     */
    public static UndoRedoTracker forComponent(javax.swing.text.JTextComponent component)
    {
        if (component instanceof EditorTextComponent)
        {
            return ((EditorTextComponent) component).getUndoTracker();
        }
        return null;
    }


    /**
     * Returns the undo action.
     *
     * @return    undo action.
     *
     * @nullable    no
     */
    public MenuAction getUndoAction()
    {
        return undoAction;
    }


    /**
     * Returns the redo action.
     *
     * @return    redo action.
     *
     * @nullable    no
     */
    public MenuAction getRedoAction()
    {
        return redoAction;
    }


    /**
     * Returns the text component whose document is tracked.
     *
     * @return    tracked component.
     *
     * @nullable    no
     */
    public EditorTextComponent getTextComponent()
    {
        return textComponent;
    }


    /**
     * Stores the current document state for the specified key.
     *
     * @param    key    key of document state.
     *
     * @nullable    no
     */
    public void saveState(Object key)
    {
        Checks.requireNonNull(key);

        final TextEdit edit;

        // A null entry stands for the state with no edits.
        if (undoStack.isEmpty())
        {
            // no change
            edit = null;
        }
        else
        {
            // save undo stack position
            edit
                = (TextEdit) undoStack.get(
                    undoStack.size() - 1);
        }

        documentStates.put(key, edit);
    }


    /**
     * Checks whether changes can be undone.
     *
     * @return    true if undo possible, false otherwise.
     */
    public boolean canUndo()
    {
        return undoStack.size() > 0;
    }


    /**
     * Checks whether the document differs from a particular persistence state.
     *
     * @param    key    persistence state key to check.
     *
     * @return    true if document differs from persistence state, false
     *              otherwise.
     *
     * @nullable    no
     */
    public boolean hasChangesSince(Object key)
    {
        Checks.requireNonNull(key);

        if (!documentStates.containsKey(key))
        {
            // no persistence state retrieved yet
            documentStates.put(key, null);
        }

        final TextEdit edit
            = (TextEdit) documentStates.get(key);

        if (undoStack.isEmpty())
        {
            // no edit previously
            return edit != null
                ? true
                : false;
        }

        // check for edits after persistence point
        return undoStack.get(
            undoStack.size() - 1) != edit;
    }


    /**
     * Undoes the last editing action.
     */
    public void undo()
    {
        if (undoStack.isEmpty())
        {
            // nothing to do
            return;
        }

        // get document to work on
        final DocumentBuffer document
            = textComponent.getTextModel().getBuffer();

        boolean matches;

        // matches current edit?
        updating = true;
        // The flag suppresses recording; the finally block resets it even when undo throws.
        try
        {
            do
            {
                // undo
                final TextEdit edit
                    = (TextEdit) undoStack.remove(
                        undoStack.size() - 1);

                matches = edit.undo(document);

                // store on redo stack
                redoStack.add(edit);
            }
            // Keeps undoing while the edit just undone reports a match, so linked edits are undone
            // as one step.
            while (matches
                   && undoStack.size() > 0);
        }
        finally
        {
            updating = false;
        }

        // update actions
        updateActions();
    }


    /**
     * Redoes the last redo'ed action.
     */
    public void redo()
    {
        if (redoStack.isEmpty())
        {
            // nothing to do
            return;
        }

        // get document to work on
        final DocumentBuffer document
            = textComponent.getTextModel().getBuffer();

        boolean matches;

        updating = true;
        try
        {
            do
            {
                // redo
                final TextEdit edit
                    = (TextEdit) redoStack.remove(
                        redoStack.size() - 1);

                matches = edit.redo(document);

                // store on undo stack
                undoStack.add(edit);
            }
            // Mirrors undo, redoing linked edits together.
            while (matches
                   && redoStack.size() > 0);
        }
        finally
        {
            updating = false;
        }

        // update actions
        updateActions();
    }


    // private methods
    /**
     * Records an edit.
     *
     * @param    event    event describing the edit to record.
     * @param    insert    if true it was an insert of character data, false
     *                      for removal.
     *
     * @nullable    no
     */
    private void recordEdit(DocumentChange event, boolean insert)
    {
        // clear redos
        redoStack.clear();

        // constuct edit
        final TextEdit edit
            = new TextEdit(
                textComponent, event, insert);

        // check whether edit appends to last edit
        TextEdit last = peekLastEdit();

        // If the merge succeeds, the new edit is absorbed into the last one and not pushed.
        if (last == null
            || !edit.mergeWith(last))
        {
            // push new edit
            undoStack.add(edit);
        }

        // update actions
        updateActions();
    }


    /**
     * Peeks the last edit recorded. If the document has a persistence state
     * whose undo state is on top of the undo stack of this object, null is
     * returned.
     *
     * @return    last recorded edit; null if no undo or persistence state
     *              is on top of the undo stack.
     *
     * @nullable    yes
     */
    private TextEdit peekLastEdit()
    {
        if (undoStack.isEmpty())
        {
            // nothing recorded
            return null;
        }

        // get last recorded edit
        final TextEdit last
            = (TextEdit) ListUtil.last(undoStack);

        // check persistence states
        final Iterator i = documentStates.entrySet().iterator();

        while (i.hasNext())
        {
            // inspect next persistence state
            final Map.Entry entry = (Map.Entry) i.next();
            final TextEdit edit
                = (TextEdit) entry.getValue();

            // Only a saved state that is the very top edit blocks merging.
            if (edit == null
                || edit != last)
            {
                // not on top of undo stack
                continue;
            }

            // last edit is on top of undo stack
            return null;
        }

        // neither persistence state nor undo state on top of undo stack
        return last;
    }


    /**
     * Updates the enabled/disabled state of the action delegates.
     */
    private void updateActions()
    {
        undoAction.setEnabled(undoStack.size() > 0);
        redoAction.setEnabled(redoStack.size() > 0);
    }
}
