package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A directory together with its root directory and the files selected in it.
 */
public final class ResourceItem {
    private static final ComponentLogger log = LogFactory.getLogger("sm.command.cvsFile.selection");

    private final CvsDirectory node;
    private final CvsDirectory root;
    private final List files;

    /**
     * Creates a list of ResourceItems from a list of files, grouping them by root.
     * Files without a root directory are skipped.
     * @param files The files to group by root.
     * @param fromRepository Passed on when looking up each file's root.
     * @return ResourceItems grouped by root.
     */
    public static List groupByRoot(Collection files, boolean fromRepository) {
        // One item per distinct root; each item uses that root as both its node and its root.
        Map map = WindowMapFactory.create();
        for (Iterator i = files.iterator(); i.hasNext();) {
            CvsFileEntry file = (CvsFileEntry) i.next();
            CvsDirectory root = file.getDirectory().getRoot(fromRepository);
            if (root == null) {
                // Files without a root are only logged, together with their chain of parent
                // directories, and only when logging is enabled.
                if (log.isEnabled()) {
                    log.debug(file.getFile().getAbsolutePath() + " ("
                              + file.getRevision()
                              + ") has no root directory");
                    log.debug(" Parent directories:");
                    for (CvsDirectory d = file.getDirectory(); d != null;
                         d = d.getParent()) {
                        log.debug("  " + d.getFile().getAbsolutePath()
                                  + " (" + d.getType().toString() + ")");
                    }
                }
            }
            else {
                List list = (List) map.get(root);
                if (list == null) {
                    list = new ArrayList();
                    map.put(root, list);
                }
                list.add(file);
            }
        }
        List result = new ArrayList();
        for (Iterator i = map.keySet().iterator(); i.hasNext();) {
            CvsDirectory root = (CvsDirectory) i.next();
            List list = (List) map.get(root);
            result.add(new ResourceItem(root, root, list));
        }
        return result;
    }

    /**
     * Collects directory items for node, with no files selected. In recursive mode it walks the
     * tree below node. Otherwise only node itself is returned, paired with its root.
     */
    public static List collectNodes(CvsDirectory node,
                                   boolean fromRepository,
                                   boolean recursive,
                                   boolean pruneEmpty) {
        Checks.requireNonNull(node);
        List result = new ArrayList();
        if (recursive) {
            CvsDirectory root = node.getRoot(fromRepository);
            if (root != null && root != node) {
                // Arguments are (node, root, files), so the root is stored as node and the start
                // directory as root. This item is added only when node is not its own root.
                result.add(new ResourceItem(root, node, Collections.EMPTY_LIST));
            }
            for (Iterator i = new TreeIterator(node, new ListingAdapter());
                 i.hasNext();) {
                CvsDirectory current = (CvsDirectory) i.next();
                NodeKind type = current.getType();
                // Versioned directories are always kept. Repository-only ones are kept when
                // reading from the repository, or, with pruneEmpty, when the parent's repository
                // root is unchanged.
                boolean visit = type == NodeKind.VERSIONED;
                if (type == NodeKind.REPOSITORY_ONLY) {
                    if (fromRepository) {
                        visit = true;
                    } else if (pruneEmpty) {
                        CvsDirectory parent = current.getParent();
                        visit |= parent.getRoot(true).isUnchanged();
                    }
                }
                if (visit) {
                    result.add(
                        new ResourceItem(current, current, Collections.EMPTY_LIST));
                }
            }
        }
        else {
            // A null root here fails the constructor check, so node must have a root when not
            // recursive.
            CvsDirectory root = node.getRoot(fromRepository);
            result.add(new ResourceItem(root, node, Collections.EMPTY_LIST));
        }
        // Drops every item whose node is unchanged, including items kept by the visit rule above.
        if (pruneEmpty)
            removeUnchangedNodes(result);
        return result;
    }

    /**
     * The files list is stored as given, not copied.
     */
    private ResourceItem(CvsDirectory node, CvsDirectory root, List files) {
        Checks.requireNonNull(node);
        Checks.requireNonNull(root);
        Checks.requireNonNull(files);
        this.node = node;
        this.root = root;
        this.files = files;
    }

    /**
     * Produces, for example, "src, project, 3 files".
     */
    public String toString() {
        StringBuffer result = new StringBuffer(256);
        result.append(node.getDisplayName());
        result.append(", ");
        result.append(root.getDisplayName());
        result.append(", ");
        result.append(files.size());
        result.append(" files");
        return result.toString();
    }

    /**
     * The local files (java.io.File) of the selected files of this item; they need no revision
     * context, which may be null.
     */
    public List resolve(RevisionContext context) {
        List result = new ArrayList(files.size());
        for (Iterator i = files.iterator(); i.hasNext();) {
            result.add(((CvsFileEntry) i.next()).getFile());
        }
        return result;
    }

    /**
     * Whether the item stands for its folder: it has no selected files.
     */
    public boolean isFolder() {
        return files.isEmpty();
    }

    /**
     * The repository path (module path) of the item's folder.
     *
     * @param filter the directories below it to take, null for all
     */
    public CvsPathRoot getFolder(DirectoryFilter filter) {
        return CvsPathRoot.of(PathFormatter.joinPath(repositoryPathOf(node), getLocation().getPath()));
    }

    /**
     * The repository path (module path) of the item's single file.
     */
    public RepositoryPath getFile() {
        return RepositoryPath.fromPath(PathFormatter.joinPath(repositoryPathOf(node), getSingleFile().getPath()));
    }

    private static String repositoryPathOf(CvsDirectory directory) {
        try {
            return ItemLoader.readRepositoryPath(directory.getFile());
        } catch (IOException e) {
            throw new ValidationException(e);
        }
    }

    public CvsDirectory getNode() {
        return node;
    }

    public CvsDirectory getRoot() {
        return root;
    }

    public List getFiles() {
        return Collections.unmodifiableList(files);
    }

    /**
     * Without files this returns the root directory.
     */
    public CvsDirectory getFirstNode() {
        if (files.isEmpty())
            return root;
        else
            return (CvsDirectory) NodeConverter.first(files);
    }

    public boolean hasFiles() {
        return files.size() > 0;
    }

    /**
     * Returns null, not an empty set, when no files are selected.
     */
    public Set getSelectionFor(CvsDirectory other) {
        if (files.isEmpty())
            return null;
        else
            return PathResolver.selectionFor(files, other);
    }

    public CvsPathRoot getLocation() {
        return PathResolver.rootOf(node, root);
    }

    /**
     * Precondition: exactly one file.
     */
    public RepositoryPath getSingleFile() {
        Checks.check(files.size() == 1);

        return PathResolver.pathOf(node, (CvsFileEntry) files.get(0));
    }

    /**
     * Whether the item's directory is known only locally, not in the repository.
     */
    public boolean isLocal() {
        return node.getType().isLocal();
    }

    /**
     * The working-copy path of the item's directory, below its root; the files the filter
     * accepts are sent with the command as their state.
     */
    public CvsPathRoot getPath(RevisionMap filter) {
        return getLocation();
    }

    /**
     * The path of the item's directory in its checkout, which names the same directory in the
     * repository.
     */
    public CvsPathRoot getRemotePath() {
        return getLocation();
    }

    /**
     * The paths of the item's files, the files a tag is set on; all files of the directory when
     * none are selected.
     */
    public Collection getTags() {
        return getFilteredFiles(null);
    }

    public Collection getFilteredFiles(RevisionMap filter) {
        return getFilteredFiles(node, filter);
    }

    public Collection getFilteredFiles(CvsDirectory node, RevisionMap filter) {
        Collection result = new ArrayList(files.size());
        for (Iterator i = files.iterator(); i.hasNext();) {
            CvsFileEntry file = (CvsFileEntry) i.next();
            // A null filter accepts every file.
            if (filter == null || filter.accepts(file.getStatus())) {
                RepositoryPath item = PathResolver.pathOf(node, file);
                result.add(item);
            }
        }
        return result;
    }

    private static void removeUnchangedNodes(Collection items) {
        for (Iterator i = items.iterator(); i.hasNext();) {
            ResourceItem item = (ResourceItem) i.next();
            if (item.node.isUnchanged())
                i.remove();
        }
    }

}
