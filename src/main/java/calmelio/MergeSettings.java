package calmelio;

/**
 * The content of a {@link MergeView}: the text panels of both sides and which of them may be
 * edited.
 */
public interface MergeSettings extends LoadSettings {

	TextPanel getLeftContent();

	TextPanel getRightContent();

	/**
	 * Each flag belongs to the panel of the same side.
	 */
	boolean isLeftEditable();

	boolean isRightEditable();
}
