package calmelio;

import javax.swing.JComponent;

/**
 * Preferences page with a check option and a numeric field.
 */
public final class SettingsPanel2 implements PrefsPanel {
    private final CheckOption toolbar = new CheckOption(PrefLabels.checkLabel());
	/**
	 * Integer field limited to the range 10 to 50.
	 */
	private final IntegerField tablePanel = FieldFactory.createIntegerField(PrefLabels.minLabel(), PrefLabels.maxLabel(), 10, 50);
	
	public JComponent getComponent() {
        // Both controls are bound before initialize, presumably to fix focus order.
        ComponentRegistry order = ComponentRegistry.create();
        toolbar.bind(order);
		tablePanel.getComponent().bind(order);
        order.initialize();
        
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.startGrid();
        
		builder.addSpacing();
		builder.nextRow();
		
        builder.addComponent(toolbar, builder.currentRow(), 0);
		builder.finishRow();

		builder.addComponent(tablePanel.getComponent(), builder.currentRow(), 0);
		
		return builder.getPanel();
	}

	public String getTitle() {
		return PrefsTitles.title();
	}

	public void loadSettings(PrefsData settings) {
		toolbar.setValue(settings.getToolbarValue());
		tablePanel.setIntValue(settings.getTableValue());
	}

	public void saveSettings(PrefsData settings) throws PrefsException {
		settings.setToolbarValue(toolbar.getValue());
		settings.setTableValue(tablePanel.getIntValue());
	}
}
