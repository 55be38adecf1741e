package calmelio;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Represents one disk file or directory.
 * 
 * Each FileNode has a user-visible name (returned by {@link
 * #getUiName()}) and a {@link #getFile} method to give access to the
 * underlying file.
 */
public final class FileNode extends AbstractTreeNode {
    private final File file;
    private final String shortName;
    private final String displayName;
    private final boolean link;
    private final boolean hidden;
    private boolean loaded;

    /**
     * Creates a FileNode for a file.
     *
     * @param file full path name
     *
     * @return The new FileNode.
     */
    public static FileNode fromFile(final File file) {
        String displayName;
        String shortName;
        boolean hidden;
        boolean link;
        // An empty name marks a file-system root such as c: or /.
        if (file.getName().length() > 0) {
            displayName = file.getName();
            shortName = displayName;
            // Symlink and hidden checks apply only to non-root files.
            link = FileUtils.isSymlink(file);
            hidden = FileUtils.isHiddenFile(file);
        } else {
            // Special case for root dirs like c: and /
            displayName = file.getAbsolutePath();
            // A root's short name drops the trailing separator, e.g. "c:\\" becomes "c:".
            shortName = FileUtils.withoutTrailingSeparator(displayName);
            link = false;
            hidden = false;
        }
        return new FileNode(file, displayName, shortName, link, hidden);
    }

    /**
     * Returns the root node.
     *
     * @return The new FileNode.
     */
    public static FileNode root() {
        // On systems using '/' the root node is "/"; elsewhere it has no file and a null short
        // name.
        return new FileNode(
            (File.separatorChar == '/') ? new File("/") : null,
            Messages.getRootName(),
            null,
            false,
            false);
    }

    /**
     * Creates a node with the given values. Note the uiName can be
     * different from the file's base name.
     *
     * @param file The full path name of the file represented by the
     * node.
     * @param uiName The user-visible name of the node.
     * @param shortName Name suitable for showing in a combo box.
     * @param link true if the file is a symlink
     * @param hidden true if the node is hidden
     */
    private FileNode(final File file,
                     final String uiName,
                     final String shortName,
                     final boolean link,
                     final boolean hidden) {
        this.file = file;
        this.displayName = uiName;
        this.shortName = shortName;
        this.link = link;
        this.hidden = hidden;
    }

    /**
     * Debug text; hidden and short name are not included.
     */
    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("uiName = ").append(displayName);
        buffer.append(", directory = ").append(file);
        if (link) buffer.append(", link");
        return buffer.toString();
    }

    //
    // getter
    //

    /**
     * Returns the full path name.
     */
    public File getFile() {
        return file;
    }

    /**
     * Returns a short name for the node.
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Returns the user-visible name.
     */
    public String getUiName() {
        return displayName;
    }

    /**
     * Returns true if the file is a symlink.
     */
    public boolean isLink() {
        return link;
    }

    /**
     * Returns true if the file is hidden.
     */
    public boolean isHidden() {
        return hidden;
    }

    //
    // state
    //

    /**
     * Returns true if the children are loaded for the node. (They may
     * still be outdated.)
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Sets the loaded flag.
     */
    public void setLoaded(final boolean loaded) {
        this.loaded = loaded;
    }

    //
    // node
    //

    /**
     * Removes all children, adds the new children and sets the loaded
     * flag.
     */
    public void setChildren(final List children) {
        // Existing children are dropped first, so the list replaces them instead of adding to
        // them.
        removeAllChildren();

        final Iterator it = children.iterator();
        while (it.hasNext()) {
            // Every element must be a FileNode or this throws ClassCastException.
            final FileNode child = (FileNode) it.next();
            addChild((AbstractTreeNode) child);
        }
        // Marked loaded only after all children are added.
        loaded = true;
    }

    public void insertChild(final int childIndex,
                            final FileNode child) {
        // Unlike setChildren, adding one child leaves the loaded flag unchanged.
        insertChild(childIndex, (AbstractTreeNode) child);
    }

    public void addChild(final FileNode child) {
        addChild((AbstractTreeNode) child);
    }
}
