package calmelio;

import javax.swing.ButtonGroup;

/**
 * Creates the options of a form; check boxes start with the selection given to the factory.
 */
public final class ComponentFactory {

	private final boolean selected;

	public ComponentFactory(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Marks the label of an option that belongs to the Professional edition.
	 */
	public static String prefixPro(String label) {
		// For example, "Branches" becomes "(Pro) Branches".
		return "(Pro) " + label;
	}

	/** A check box option with the given text. */
	public CheckOption createLabel(String text) {
		final CheckOption option = new CheckOption(text);
		// Every check box of this factory starts with the same selection.
		option.setSelected(selected);
		return option;
	}

	/** A radio button option in the given group. */
	public RadioOption createRadio(String text, ButtonGroup group) {
		// Radio buttons ignore the factory's selection.
		return new RadioOption(text, group);
	}

	/** A choice field with the given label text. */
	public FilterBase createSearchField(String text) {
		return new FilterBase(text);
	}
}
