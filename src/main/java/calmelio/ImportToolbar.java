package calmelio;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * The toolbar of the import dialog: opens the repository profiles, to add the one to import
 * into.
 */
final class ImportToolbar extends JToolBar {
	private final MenuAction profiles;

	ImportToolbar(final ActionContext2 context, String name) {
		super(name);
		// The toolbar stays fixed inside the dialog.
		setFloatable(false);
		profiles = new MenuAction() {
			public void perform() {
				EntryListDialog.runDialog(context, null);
			}
		};
		profiles.setName(RepositoryProfileText.getTitle() + "...");
		profiles.setTooltip(RepositoryProfileText.getDescription());
		add(new JButton(profiles));
	}

	/** The profiles can be edited while the window is not busy. */
	void refresh() {
		// Nothing in this class ever disables the button.
		profiles.setEnabled(true);
	}
}
