/*
 * Carries either one tree path or a non-empty list of paths for drag and drop within the same JVM,
 * using a single local-object flavor whose data is the transferable itself. fromTransferable and
 * fromDropEvent recover that data on the receiving side and return null for foreign data. Each
 * instance records its creation time, so isExpired reports it as stale after 250 milliseconds.
 */
package calmelio;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.tree.TreePath;

/**
 * A transferable object that represents one or more nodes in a tree.
 */
public final class TreePathTransferable implements Transferable, TreeDragData {
    /** Flavor for local object references of this class. */
    public static final DataFlavor localFlavor = new DataFlavor(
            "application/x-java-jvm-local-objectref; class="
            + TreePathTransferable.class.getName(),
            "OwnTransferable");
    private final TreePath treePath;
    private final List treePaths;
    private final long creationTime;

    public static TreeDragData fromTransferable(
            final Transferable transferable) {
        // Foreign transfers yield null instead of an error, so callers can simply ignore drags
        // that come from elsewhere.
        if (!transferable.isDataFlavorSupported(localFlavor)) {
            return null;
        }

        final Object data;
        try {
            data = transferable.getTransferData(localFlavor);
        } catch (UnsupportedFlavorException e) {
            // The flavor was already checked, so an unsupported-flavor or I/O failure here is
            // unexpected and becomes an InternalException.
            throw new InternalException(e);
        } catch (IOException e) {
            throw new InternalException(e);
        }
        if (!(data instanceof TreeDragData)) {
            return null;
        }
        return (TreeDragData) data;
    }

    public static TreeDragData fromDropEvent(final DropTargetDragEvent event) {
        return fromTransferable(event.getTransferable());
    }

    /** Creates a transferable object that contains a single node. */
    public TreePathTransferable(final TreePath treePath) {
        // The single path must have a parent, so a path holding only the tree root is rejected.
        Checks.check((treePath != null) && (treePath.getParentPath() != null));
        this.treePath = treePath;
        // Exactly one of treePath and treePaths is non-null, depending on which constructor was
        // used.
        treePaths = null;
        creationTime = System.currentTimeMillis();
    }

    /** Creates a transferable object that contains multiple nodes. */
    public TreePathTransferable(final List treePaths) {
        Checks.check((treePaths != null) && (treePaths.size() > 0));
        this.treePath = null;
        this.treePaths = treePaths;
        creationTime = System.currentTimeMillis();
    }

    //
    // Transferable
    //

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{localFlavor};
    }

    public boolean isDataFlavorSupported(final DataFlavor flavor) {
        // The comparison is by identity, so only this exact flavor object matches, not an equal
        // one built elsewhere.
        return flavor == localFlavor;
    }

    public Object getTransferData(final DataFlavor flavor)
            throws UnsupportedFlavorException {
        if (flavor != localFlavor) {
            throw new UnsupportedFlavorException(flavor);
        } else {
            return this;
        }
    }

    //
    // TreeDragData
    //

    public TreePath getTreePath() {
        return treePath;
    }

    public List getTreePaths() {
        return treePaths;
    }

    public boolean isExpired() {
        // For example, an object created at time T counts as expired from T plus 251 ms onward.
        return System.currentTimeMillis() - creationTime > 250;
    }
}
