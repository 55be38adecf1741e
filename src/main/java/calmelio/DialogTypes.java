/*
 * Four shared MessageIcon constants each pair a lower-case kind name with the Swing UI defaults
 * key of the matching OptionPane icon; the class cannot be instantiated.
 */
package calmelio;

/**
 * The kinds of message dialogs.
 */
public final class DialogTypes {
	public static final MessageIcon INFORMATION = new MessageIcon("information", "OptionPane.informationIcon");
	public static final MessageIcon QUESTION = new MessageIcon("question", "OptionPane.questionIcon");
	public static final MessageIcon WARNING = new MessageIcon("warning", "OptionPane.warningIcon");
	public static final MessageIcon ERROR = new MessageIcon("error", "OptionPane.errorIcon");

	private DialogTypes() {
	}
}
