/*
 * Dialog panel that shows a description label beside a project options panel and moves option
 * values between that panel and a CvsOptions node. apply puts the workspace root path into the
 * label and reloads from the workspace root. loadItem and saveItem cast the content to CvsOptions
 * and route it through saveData and loadData, which call the options panel's load and store.
 */
package calmelio;

import javax.swing.JComponent;

final class ConfigPanel extends ConfigPanelBase {
	private final ProjectOptionsPanel options;
	private final TextLabel model;
	
	public ConfigPanel(DialogDisplayer owner, boolean flag) {
		super(new ContextRef(owner));
		options = new ProjectOptionsPanel(flag);
		setTitle(Messages2.getTitle());
		model = TextLabel.createSingleColumn(Messages2.getDescription());
		// build is called only after the options panel and the label have both been assigned.
		build();
	}
	
	protected JComponent createContentPane() {
		GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addRow();
		builder.addFillColumn();
		builder.addGapRow();
		builder.addRow();
		builder.addGapColumn();
		builder.addColumn();
		builder.add(model, 0, 0);
		builder.add(options.getComponent(), 2, 0, 1, 3);
		return builder.build();
	}
	
	protected void loadData(CvsOptions node) throws PrefsException {
		options.store(node);
	}
	
	protected void saveData(CvsOptions node) {
		options.load(node);
	}
	
	protected void onReset() {
		// The base state is reset before the options panel is reset.
		super.onReset();
		options.reset();
	}
	
	public void apply(Workspace workspace) {
		// A null workspace is rejected before the label is changed.
		Checks.requireNonNull(workspace);
		model.setText(workspace.getRootPath());
		reloadFrom(workspace.getRoot(), ContentOwner.getInstance());
	}
	
	protected void loadItem(Content content) {
		saveData((CvsOptions) content);
	}
	
	protected void saveItem(Content content) throws PrefsException {
		loadData((CvsOptions) content);
	}
}
