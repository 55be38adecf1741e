package calmelio;

/**
 * An item of a project tree, placed in the tree by its path ('/' separated).
 */
interface ProjectItem extends NodeItem {
	/**
	 * Separated by '/', whatever the platform's file separator.
	 */
	String getPath();
}
