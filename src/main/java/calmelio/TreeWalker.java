package calmelio;

import java.io.IOException;

/**
 * Calls the callback for the given path and its parents, parents first,
 * stopping at the first path that is a root.
 */
final class TreeWalker
    extends CallbackPathVisitor
{
    public TreeWalker(PathCallback callback)
    {
        super(callback);
    }


    public void visit(CvsPathRoot path, String target, VisitContext cb)
        throws IOException
    {
        walk(path);
    }


    /**
     * Recursing before the notify delivers the topmost non-root ancestor first; neither the root
     * nor anything above it is reported.
     */
    private void walk(CvsPathRoot path) throws IOException
    {
        if (path == null) return;

        if (path.equals(CvsPathRoot.DEFAULT))
            return;

        walk(path.getParent());
        notifyCallback(path);
    }


    public void visitFlag(CvsPathRoot path, boolean isAdded)
    {
        // nothing to do
    }
}
