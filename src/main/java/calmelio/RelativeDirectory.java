/*
 * Column giving each directory node its slash-joined path relative to a root. buildList clears the
 * node-to-path map, records paths from the root (which gets ""), then flattens the tree with the
 * optional filter. pathOf, getPath and toText only read that map, so they give null for nodes not
 * recorded by the latest buildList.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RelativeDirectory extends LabelColumnBase implements ListProvider, TreeModelProvider {
	private final ItemFilter source;
	private final Map pathByNode= WindowMapFactory.create();

	public static RelativeDirectory createRoot() {
		// The root column has no item filter.
		return new RelativeDirectory(null);
	}

	public static RelativeDirectory of(ItemFilter source) {
		return new RelativeDirectory(source);
	}

	private RelativeDirectory(ItemFilter source) {
		super("Relative Directory");
		this.source= source;
	}

	public Sortable asPathProvider() {
		return this;
	}

	public TreeModelProvider asTreeModel() {
		return this;
	}

	public String pathOf(PathItem item) {
		return (String) pathByNode.get(item.getNode());
	}

	public List buildList(DirectoryNode root, boolean includeFiles) {
		pathByNode.clear();
		if (root != null) {
			collectPaths(root, "", includeFiles);
		}
		return TreeFlattener.flattenFiltered(root, source, includeFiles, new PathEntries(), new ListingAdapter());
	}

	protected String getPath(PathItem item) {
		return pathOf(item);
	}

	private void collectPaths(DirectoryNode node, String path, boolean includeFiles) {
		pathByNode.put(node, path);

		// Without files only the root is recorded, so any other node has no path.
		if (includeFiles) {
			for (Iterator i= node.getChildren().iterator(); i.hasNext();) {
				DirectoryNode child= (DirectoryNode) i.next();
				// Each child's path is its parent's path joined with "/" and its name, built
				// top-down.
				String nextPath= Text.join(path, "/", child.getName());
				collectPaths(child, nextPath, true);
			}
		}
	}

	protected String toText(Object obj) {
		return getPath((PathItem) obj);
	}

	public List buildListFrom(Object item, boolean includeFiles) {
		return buildList((DirectoryNode) item, includeFiles);
	}

}
