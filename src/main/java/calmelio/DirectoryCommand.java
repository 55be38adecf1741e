/*
 * Preferences panel that decides whether a custom command opens directories. A checkbox gates the
 * command fields, which a controller manages. Selecting a directory opener copies its state into
 * the panel: it is checked exactly when the opener's file starter has a program, and the
 * controller is then bound to that starter. Acting on an opener writes back: if checked, the
 * starter goes to the controller; otherwise its program is cleared. refreshEnabled keeps the
 * controller and the hint text enabled only while the box is checked.
 */
package calmelio;

import java.util.Collections;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Panel to configure the command to open directories.
 */
public final class DirectoryCommand implements PrefsPanel, OptionsPanel {

	private final CheckOption hintLabel;
	private final DirectoryController controller;
	private final JComponent contentPanel;
	
	/**
	 * The single variable type listed in the hint text and passed to the controller when acting.
	 */
	private static final Set supportedTypes= Collections.singleton(DirectoryOpener.DIRECTORY_PATH);

	public DirectoryCommand(DialogDisplayer opener) {
		super();
		Checks.requireNonNull(opener);
		this.contentPanel= WrappedTextArea.create(CommandMessages.getUsedVariablesMessage(supportedTypes), ColorResources.getHintColor());

		this.hintLabel= new CheckOption("Use following command to open a directory");

		this.controller= new DirectoryController(opener);
		showPopupMenu(controller.getPathHost());

		// Makes onStateChanged run on checkbox changes so that enabling follows the box.
		hintLabel.addListener(this);
	}

	public java.lang.String getTitle() {
		return "Directory Command";
	}

	public JComponent createComponent() {
		// Both the checkbox and the controller must be registered before finish() and before their
		// components are laid out.
		ComponentRegistry registry= ComponentRegistry.create();
		hintLabel.register(registry);
		controller.register(registry);
		registry.finish();

		GridLayoutBuilder lb= new GridLayoutBuilder();
		lb.begin();
		lb.addGapRow();
		lb.addGapColumn();
		lb.addFillColumn();

		lb.addGapColumn();
		lb.addGapRow();

		lb.addRow();
		lb.addGapRow();
		lb.addRow();
		lb.addGapRow();
		lb.addRow();
		lb.addGapRow();
		lb.addRow();

		lb.add(hintLabel.getComponent(), 0, 0, 1, 6, true, true, true, false);

		lb.add(controller.getTopHost().getField(), 2, 1);
		lb.add(controller.getTopHost().getButton(), 2, 3, 1, 1, false, true, false, true);
		lb.add(controller.getTopHost().getLabel(), 2, 5);

		lb.add(controller.getPathHost().getField(), 4, 1);
		lb.add(controller.getPathHost().getButton(), 4, 3, 1, 1, false, true, false, true);
		lb.add(controller.getPathHost().getLabel(), 4, 5);
		lb.add(contentPanel, 6, 3, 1, 3);

		return lb.build();
	}

	public void onStateChanged(ChangeEvent2 e) {
		// Events are matched by identity against the checkbox itself.
		if (e == hintLabel) {
			refreshEnabled();
		}
	}

	public void onNodeSelected(DirectoryOpener widget) {
		if (widget.getFileStarter().getProgram() != null) {
			hintLabel.setSelected(true);
			controller.bind(widget.getFileStarter());
		} else {
			hintLabel.setSelected(false);
		}
		// Runs in both branches so the enabled state always matches the box just set.
		refreshEnabled();
	}

	public void onNodeAction(DirectoryOpener widget) {
		if (hintLabel.isSelected()) {
			controller.enable(true, supportedTypes);
			controller.open(widget.getFileStarter());
		} else {
			// The cast selects the String overload; a null program means no custom command.
			widget.getFileStarter().setProgram((String) null);
		}
	}

	private void refreshEnabled() {
		boolean hnd= hintLabel.isSelected();
		controller.enable(hnd);
		this.contentPanel.setEnabled(hnd);
	}

	private void showPopupMenu(final PopupHost hn) {
		JPopupMenu mnu= new JPopupMenu();
		MenuHelper.addTitle(mnu, DirectoryOpener.DIRECTORY_PATH.getLabel());
		hn.install(mnu);
	}

}
