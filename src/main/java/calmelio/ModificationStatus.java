package calmelio;

import javax.swing.Icon;

/**
 * Modification status of an item, with its label and icon.
 * 
 */
final class ModificationStatus {
	/**
	 * Fixed instances; being private, the constructor allows no others, so they can be compared by
	 * identity.
	 */
	public static final ModificationStatus UNCHANGED = new ModificationStatus("unchanged", FileStatus.NORMAL);
	public static final ModificationStatus INHERITED_MODIFIED = new ModificationStatus("inherited modified", FileStatus.INHERITED_MODIFIED);
	public static final ModificationStatus MODIFIED = new ModificationStatus("modified", FileStatus.MODIFIED);
	
	private final String label;
	private final FileStatus icon;
	
	private ModificationStatus(String label, FileStatus icon) {
		this.label = label;
		this.icon = icon;
	}
	
	public String toString() {
		return this.label;
	}
	
    /**
     * The icon depends on the selection state and is looked up through the FileStatus.
     */
    public Icon getIcon(boolean selected) {
    	return this.icon.getIcon(selected);
    }
}
