/*
 * Dialog that lets the user choose Unix, Mac or Windows line endings, with the choice preselected
 * from the running system's line.separator. The static create first reuses the patch options of
 * the first non-null source that already has them, and shows the dialog only when none does.
 * Confirming wraps the chosen separator in SimplePatchOptions, and cancelling returns null.
 * createComponent lays out the message and the three radio buttons, and getLineSeparator maps the
 * selected button back to its separator string.
 */
package calmelio;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public class
  LineSeparatorOptions
  	extends DialogPanel
{
	private final String      name;
	private final RadioOption unixButton;
	private final RadioOption macButton;
	private final RadioOption windowsButton;

	public static PatchOptions
	create (String name, DialogDisplayer filter, PatchSource[] commits) {
		for (PatchSource commit : commits) {
			if (commit != null) {
				final PatchOptions options = commit.getPatchOptions ();

				if (options != null) {
					return options;
				}
			}
		}

		LineSeparatorOptions dialog = new LineSeparatorOptions(name, filter);

		if (! Dialogs.answeredYes (dialog, filter)) {
			return null;
		}
    
		return new SimplePatchOptions(dialog.getLineSeparator());
	}

	public
	LineSeparatorOptions (String name, DialogDisplayer filter) {

		super (new DialogOwner (filter));

		this.name = name;

		// Sharing one ButtonGroup makes the three options mutually exclusive.
		ButtonGroup group = new ButtonGroup ();
		
		unixButton    = new RadioOption("Unix (LF)"     , group);
		macButton     = new RadioOption("Mac (CR)"      , group);
		windowsButton = new RadioOption("Windows (CR+LF)", group);

		// Falls back to "\n" when the property is unset; any value other than CRLF or CR
		// preselects Unix.
		String systemSeparator = System.getProperty ("line.separator", "\n");

		if (systemSeparator.equals ("\r\n")) {
			windowsButton.select(); 			

		} else if (systemSeparator.equals ("\r")) {

			macButton.select(); 			
		} else {

			unixButton.select(); 			
		}
		
		setTitle ("Line Separator");

		initComponents ();
	}

	protected void
	checkInput ()
	    throws PrefsException
	{
		// Rejects submission when no option is selected and points the error at the Windows
		// button.
		if (!this.windowsButton.isSelected() && !this.macButton.isSelected() && !this.unixButton.isSelected()) {

			throw new PrefsException (this.windowsButton, "Please select a line separator.");
		}
	}

	protected JComponent
	createComponent () {

		ComponentRegistry registry = ComponentRegistry.create ();

		this.unixButton   .register(registry);
		this.macButton    .register(registry);
		this.windowsButton.register(registry); 		
		registry.finish ();

		String message;

		if (name != null) {
			message = "Please select the line separator to use for writing the " + name + " file.";
		} else {

			message = "Please select the line separator to use for writing the file.";
		}

		GridLayoutBuilder builder = new GridLayoutBuilder();

		// One column holds content rows 0, 2, 4 and 6, separated by gap rows 1, 3 and 5; the add
		// calls below place components by those row indices.
		builder.addColumn();
		builder.addRow();
		builder.addGapRow();
		builder.addRow();
		builder.addGapRow();
		builder.addRow();
		builder.addGapRow();
		builder.addRow();
		builder.add(WrappedTextArea.create(message, ColorResources.getTextColor(), 400), 0, 0);

		builder.add(this.unixButton   .getComponent(), 2, 0, 1, 1, true, true, true, false);
		builder.add(this.macButton    .getComponent(), 4, 0, 1, 1, true, true, true, false);
		builder.add(this.windowsButton.getComponent(), 6, 0, 1, 1, true, true, true, false);

		return builder.build();
	}

	public String
	getLineSeparator () {

		if (this.windowsButton.isSelected()) {
			return "\r\n";
		} else if (this.macButton.isSelected()) {
			return "\r";
		} else {

			// Falls through to LF, after checking that the Unix option really is the selected one.
			Checks.check (this.unixButton.isSelected());
			return "\n";
		}
	}
}
