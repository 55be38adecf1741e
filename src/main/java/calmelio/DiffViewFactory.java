package calmelio;

/**
 * Creates the text components of the compare windows and sets how far they zoom.
 */
public final class DiffViewFactory implements Providers, MergeEnvironment {

	public DiffEditor createEditor(boolean left) {
		return new DiffEditor();
	}

	/**
	 * Zoom stays between half and four times the normal size.
	 */
	public double getMinScale() {
		return 0.5;
	}

	public double getMaxScale() {
		return 4;
	}
}
