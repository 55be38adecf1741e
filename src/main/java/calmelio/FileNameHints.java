/*
 * Offers file name completions for the path typed in a text component. updateHints splits the
 * typed path at its last slash or backslash and lists the folder part, resolving relative folders
 * against the base directory. It keeps the names that start with the remainder, ignoring case, and
 * publishes them as sorted list data with visible files first. acceptHint selects the typed
 * segment after the last separator and queues a HintInserter with the chosen name on the event
 * thread. getCaretPositionForPopup places the popup at that same segment.
 */
package calmelio;

import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public final class FileNameHints extends ListHints {
    /**
     * When set, only directories are offered.
     */
    private final boolean directoriesOnly;
    /**
     * When null, relative paths are not resolved and a bare name with no separator yields no
     * hints.
     */
    private File baseDirectory;

    public FileNameHints(JTextComponent textComponent, boolean directoriesOnly) {
        super(textComponent);
        this.directoriesOnly = directoriesOnly;
    }

    public boolean updateHints(Object token) {
        if (token == null) {
            return false;
        }
        String path = token.toString();
        if (path.length() == 0) {
            return false;
        }

        // Either separator style is accepted, and -1 means the path has none.
        int pathSeparator = Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/'));
        File following;
        if (pathSeparator >= 0) {
            // The folder keeps its trailing separator; for example, "src/Ma" gives folder "src/"
            // and mask "ma", and with base directory /home/p the folder listed is /home/p/src/.
            String folder = path.substring(0, pathSeparator + 1);
            following = new File(folder);
            if (baseDirectory != null && !following.isAbsolute()) {
                following = new File(baseDirectory, folder);
            }
        } else if (baseDirectory != null) {
            following = baseDirectory;
        } else {
            return false;
        }
        List candidates = FileUtils.listFiles(following);

        String mask = path.substring(pathSeparator + 1).toLowerCase();
        filterEntries(mask, candidates);

        // A single match that is already typed in full (ignoring case) needs no popup, so the
        // hints are cleared.
        if (candidates.size() == 1 && ((File) candidates.iterator().next()).getName().equalsIgnoreCase(mask)) {
            clearHints();
            return false;
        }

		if (candidates.isEmpty()) {
			clearHints();
			return false;
		}

        setListData(toListData(candidates));
        return true;
    }

    protected int getCaretPositionForPopup() {
        try {
            JTextComponent text = getTextComponent();
            Caret caret = text.getCaret();
            // The lower end of a selection counts as the caret.
            int caretPosition = Math.min(caret.getDot(), caret.getMark());
            int wordStartModel = findWordStart(caretPosition, text);
            String word = text.getText(wordStartModel, caretPosition - wordStartModel);
            int pathSeparator = Math.max(word.lastIndexOf('\\'), word.lastIndexOf('/'));
            if (pathSeparator >= 0) {
                // Points just after the last separator, capped at the caret; for example, row text
                // "a/bc" with the caret at 4 gives 2.
                return Math.min(wordStartModel + pathSeparator + 1, caretPosition);
            } else {
                return wordStartModel;
            }
        } catch (BadLocationException e) {
            return 0;
        }
    }

    public void acceptHint(Object value) {
        String hint = normalize(value);
        if (hint == null) {
            return;
        }

        JTextComponent source = getTextComponent();
        int caretPosition = source.getCaretPosition();
        int wordStart, pathSeparator;
        String prefix;
        try {
            wordStart = findWordStart(caretPosition, source);
            prefix = source.getText(wordStart, caretPosition - wordStart);
        } catch (BadLocationException e) {
            return;
        }

        // Searching from the caret offset covers the whole prefix, because the prefix is never
        // longer than that offset; with no separator, -1 + 1 selects from the row start.
        pathSeparator = Math.max(prefix.lastIndexOf('\\', caretPosition),
                                 prefix.lastIndexOf('/', caretPosition));
        source.select(wordStart + pathSeparator + 1, caretPosition);
		// Insertion is deferred to a later event-queue pass, after the selection is in place.
		SwingUtilities.invokeLater(new HintInserter(this, source, hint));
    }

    public void setBaseDirectory(File boundary) {
		baseDirectory = boundary;
    }

//
//	Helpers
//

    private String normalize(Object value) {
        if (value == null) {
            return null;
        }
        String result = String.valueOf(value);
        if (result.endsWith("/") || result.endsWith("\\")) {
            // Only one trailing separator is removed, so the directory hint "lib/" is inserted as
            // "lib".
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private int findWordStart(int caretPosition, JTextComponent source) throws BadLocationException {
        TextUI ui = source.getUI();
        // Moving the caret rectangle to x = 0 maps back to the first offset of the caret's visual
        // row, so the word is all of the text on that row before the caret.
        Rectangle view = ui.modelToView(source, caretPosition);
        view.x = 0;
        return ui.viewToModel(source, view.getLocation());
    }

    private String[] toListData(List entries) {
        List hidden = new ArrayList();
        for (Iterator i = entries.iterator(); i.hasNext(); ) {
            File entry = (File) i.next();
            if (isHiddenFile(entry)) {
                // Hidden entries are removed from the caller's list itself.
                i.remove();
                hidden.add(entry);
            }
        }

        List result = sortedNames(entries);
        if (result.isEmpty()) { // if all entries are hidden files, at least show them
            result = sortedNames(hidden);
        }
        return (String[]) result.toArray(new String[result.size()]);
    }

    private boolean isHiddenFile(File file) {
        // On slash-separator systems a leading dot also marks a file as hidden, in addition to
        // File.isHidden.
        if (SystemInfo.isSlashSeparator()) {
            if (file.getName().startsWith(".")) {
                return true;
            }
        }
        return file.isHidden();
    }

    private List sortedNames(List entries) {
        List names = new ArrayList(entries.size());
        for (Iterator i = entries.iterator(); i.hasNext(); ) {
            File entry = (File) i.next();
            String name = entry.getName();
            boolean makeDirectory = entry.isDirectory();
            // On macOS, a directory whose name contains ".app" after its first character, such as
            // "Foo.app", is listed like a file, without a trailing separator.
            if (makeDirectory && SystemInfo.isMacOs() && name.lastIndexOf(".app") > 0) {
                makeDirectory = false;
            }
            // Directories get the platform separator appended, so they read as folders and can be
            // completed further.
            names.add(makeDirectory ? name + File.separatorChar : name);
        }
        Collections.sort(names, new NameComparator(this));
        return names;
    }

    private void filterEntries(String mask, Collection entries) {
        for (Iterator i = entries.iterator(); i.hasNext();) {
            File entry = (File) i.next();
            if (!matches(entry, mask)) {
                i.remove();
            }
        }
    }

    private boolean matches(File entry, String mask) {
		// An empty mask matches every name; the mask arrives already lower-cased from updateHints.
		if (mask.length() > 0 && !entry.getName().toLowerCase().startsWith(mask)) {
			return false;
		}
        return !directoriesOnly || entry.isDirectory();
    }

    private void clearHints() {
        setListData(new String[0]);
    }
}
