package calmelio;

/**
 * A view that shows its rows again after its options changed.
 */
public interface UiHelper {
	/**
	 * Called after an option that affects the rows changed, such as in UnchangedFilesAction.
	 */
	void updateRows();
}
