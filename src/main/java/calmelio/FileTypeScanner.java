/*
 * Walks the directory tree below root breadth first, skipping CVS folders and names matched by
 * each folder's own ignore list, and records one file type entry per extension wildcard. Files
 * with an extension share a key such as "*.txt", and the first file seen for a key decides its
 * type. Text or binary comes from BinaryDetector, while names matched by the global ignore list
 * become IGNORE entries. When the walk ends, the collected entries are handed to a
 * FileTypesPublisher on the event dispatch thread.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Scanner that fills the file type table with the file types present locally.
 */
final class FileTypeScanner implements ActionRequest {
    
    private final File root;
    private final Table repositoryFiles;
    private final BinaryDetector binaryDetector;
    private final IgnoreList ignoreList;
    
    public FileTypeScanner(File root, Table repositoryFiles, 
			   ReaderProvider readerProvider) {
        super();

        Checks.requireNonNull(root);
        Checks.requireNonNull(repositoryFiles);
        Checks.requireNonNull(readerProvider);        

        this.root = root;
        this.repositoryFiles = repositoryFiles;        
        this.binaryDetector = new BinaryDetector(readerProvider);

        // The global ignore list is loaded once here and serves isIgnored for every file; the
        // per-directory lists are loaded afresh during execute.
        this.ignoreList = IgnoreList.getGlobal();
        ignoreList.load();
    }

    public void execute(Event event, CancelFlag cancel) {
        event.setMessage(Localizer.localize("Scanning files"));
        
        final Map map = new HashMap();

        // Pending subdirectories, taken from the front, so the tree is visited level by level.
        List directories = new ArrayList();
        File dir = root;
        do {
            // Each directory's own ignore list filters its entries before they are queued or
            // classified.
            IgnoreList ignoreList = IgnoreList.forDirectory(dir);
            ignoreList.load();

            final List list = FileUtils.listFiles(dir);
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                File file = (File) iter.next();
                if (TextNormalizer.equalsNormalized(file.getName(), "CVS") ||
                    ignoreList.matchesName(file.getName())) {
                    continue;
                }

                if (file.isDirectory()) {
                    directories.add(file);
                } else {
                    classify(file, map);
                }
            }

            // Removing index 0 makes the walk breadth first; the loop ends when no directory is
            // pending.
            dir = directories.size() > 0 ? (File) directories.remove(0) : null;
        } while (dir != null);

        // Hand the final list over to the EDT
        final ArrayList copy = new ArrayList(map.values());
        // The values are copied into a new list, so the event dispatch thread gets a list of its
        // own rather than a view of the map.
        EdtUtil.invokeLater(new FileTypesPublisher(this, copy));
    }

    /**
     * Inserts an entry in the given map for the given file, unless its name or
     * its extension is already known.
     */
    private void classify(File file, Map map) {
        String name = file.getName();
        String wildcard = toWildcardExtension(name);
        // For "a.txt" the key is "*.txt", so once it is stored a later "b.txt" returns here
        // without a second check.
        if (map.get(wildcard) != null) {
            return;
        }
        if (map.get(name) != null) {
            return;
        }
        
        // A wildcard match wins over a name match; a name match stores the plain name as key, so
        // that exact name is skipped later.
        if (isIgnored(wildcard)) {
            FileTypeEntry entry = new FileTypeEntry(wildcard, FileTypeEntry.IGNORE);
            map.put(wildcard, entry);
        } else if (isIgnored(name)) {
            FileTypeEntry entry = new FileTypeEntry(name, FileTypeEntry.IGNORE);
            map.put(name, entry);
        } else {
            // Have to query the file type
            try {
                // An unreadable file adds no entry, so a later file with the same extension may
                // still decide the type.
                boolean isText = binaryDetector.isText(file);
                FileTypeEntry entry = new FileTypeEntry(wildcard, isText ? FileTypeEntry.TEXT : FileTypeEntry.BINARY);
                map.put(wildcard, entry);
            } catch (IOException e) {
                // ignore
            }
        }
    }

    private String toWildcardExtension(String name) {
        // Only a dot after the first character counts: "a.tar.gz" gives "*.gz", ".cvsrc" stays
        // ".cvsrc" because its dot is at 0, and "Makefile" stays "Makefile".
        int dot = name.lastIndexOf('.');
        String wildcard = dot > 0 ? '*' + name.substring(dot) : name;
        return wildcard;
    }

    private boolean isIgnored(String wildcard) {
        // A name equal to CVS is always treated as ignored, whatever the list says.
        if (TextNormalizer.equalsNormalized(wildcard, "CVS")) {
            return true;
        }
        return ignoreList.matchesName(wildcard);
    }

    static Table getRepositoryFiles(FileTypeScanner scanner) {
        return scanner.repositoryFiles;
    }
}
