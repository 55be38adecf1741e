package calmelio;

/**
 * A form option that has a name, shown on its own label.
 */
public abstract class FormElement extends ChangeEvent2 {

	protected FormElement() {
	}

	public abstract String getName();

	/** Called when the text of the element was edited; tells the listeners. */
	protected void onTextChanged() {
		// Tells every change listener; no details of the edit are passed.
		fireStateChanged();
	}
}
