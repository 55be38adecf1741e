package calmelio;

/**
 * A view that shows a project's directories as a tree of {@link ProjectNode}s and the files of
 * the selected one ({@link CvsTreePanel}); no member is called through it.
 */
public interface NodeTreeView {
}
