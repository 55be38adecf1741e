package calmelio;

/**
 * Creates the input fields of the preferences pages.
 */
final class FieldFactory {
	private FieldFactory() {
	}

	/**
	 * A field for an integer from <code>min</code> to <code>max</code>; a value outside is refused
	 * with a message that names the field.
	 *
	 * @param hint the text shown as the field's tool tip
	 */
	static IntegerField createIntegerField(String label, String hint, int min, int max) {
		IntegerField field = IntegerField.createRange(label, min, max);
		// The tip is set on the inner text field, not on the IntegerField wrapper.
		field.getField().getTextField().setToolTipText(hint);
		return field;
	}
}
