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

	/**
	 * The icons of the modification states: a plain mark for unchanged items, an "M" for
	 * modified ones and a lighter "M" for items whose children are modified; the selected variant
	 * is lighter so it stands out on the selection background.
	 */
	private static final class FileStatus {
		static final FileStatus NORMAL = new FileStatus("", new java.awt.Color(96, 128, 176));
		static final FileStatus INHERITED_MODIFIED = new FileStatus("M", new java.awt.Color(230, 140, 140));
		static final FileStatus MODIFIED = new FileStatus("M", new java.awt.Color(204, 0, 0));

		private static final int SIZE = 16;

		private final Icon icon;
		private final Icon selectedIcon;

		private FileStatus(String letter, java.awt.Color color) {
			this.icon = new PaintedIcon(letter, color, SIZE);
			this.selectedIcon = new PaintedIcon(letter, color.brighter(), SIZE);
		}

		Icon getIcon(boolean selected) {
			return selected ? selectedIcon : icon;
		}
	}
}
