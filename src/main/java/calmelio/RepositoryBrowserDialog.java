/*
 * Shows a repository browser in a form dialog, adding one refresh action both to the browser's
 * toolbar and to the button bar beside a close button. The browser listener is attached only in
 * onOpen, after the form is built; when a root is chosen, refreshSelection stores it and closes
 * with result 2, and getSelection returns it.
 */
package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Dialog to select a root in the repository browser.
 *
 */
final class RepositoryBrowserDialog extends AbstractFormPanel {
	private final BrowserPanel browser;
	private final ToolbarAction toolbarAction;
	private final Repository repository;
	
	private CvsPathRoot selectedItem;
	
	
	public RepositoryBrowserDialog(Repository repository, ItemSelection selectedItem, RepositoryPreferences prefs) {
		super();
		
	    // The passed selection is only checked and used to preselect the browser; the selectedItem
	    // field stays null until a root is chosen.
	    this.repository = (Repository) Checks.requireNonNull(repository);
	    Checks.requireNonNull(selectedItem);

		this.browser = new BrowserPanel(repository, true, prefs);
	    this.browser.setSelection(selectedItem);

		setTitle("Repository Browser");
		
		BrowserToolbar toolbar = this.browser.getToolbar();
		this.toolbarAction = new ToolbarAction(this);
		this.toolbarAction.setIcon(IconSet.getInstance().getRefreshIcon());
		toolbar.addAction(this.toolbarAction);
		toolbar.setFloatable(true);
		
		initForm();
	}
	
	protected JComponent createPanel() {
		return this.browser.getComponent();
	}

	protected JButton createButton(ButtonBar buttonBar) {
	    JButton jbutton = buttonBar.addButton(toolbarAction, ButtonStyle.PLAIN);
	    buttonBar.addButton(new ActionItem(this, Localizer.getCloseText(), 0), ButtonStyle.CLOSE);
	    return jbutton;
	}
	
	protected void onOpen() {
	    super.onOpen();
	    this.browser.addListener(new BrowserListener(this));
	}

	public CvsPathRoot getSelection() {
		return this.selectedItem;
	}
	
	/**
	 * Does nothing while no directory is selected; a selected directory ends the dialog with
	 * result 2 (chosen).
	 */
	private void refreshSelection() {
	    this.selectedItem = browser.getSelectedRoot();
	    if(this.selectedItem == null) {
	    	return;
	    }
	    
	    this.select(2);
	}

	/**
	 * Static accessors for package code holding a reference to a dialog.
	 */
	static BrowserPanel getBrowser(RepositoryBrowserDialog dialog) {
		return dialog.browser;
	}

	static void updateSelection(RepositoryBrowserDialog dialog) {
		dialog.refreshSelection();
	}

	static Repository getRepository(RepositoryBrowserDialog dialog) {
		return dialog.repository;
	}
}
