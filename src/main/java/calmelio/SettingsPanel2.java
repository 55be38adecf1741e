/*
 * Preferences page holding a check option and an integer field, both created along with the page.
 * createComponent lays them out one per row below a gap row, and install registers them.
 * loadSettings and saveSettings copy the two values between the controls and the PrefsData object.
 */
package calmelio;

import javax.swing.JComponent;

/**
 * Preferences page with a check option and a numeric field.
 */
public final class SettingsPanel2 implements PrefsPanel {
    private final CheckOption toolbar = new CheckOption(PrefLabels.checkLabel());
	private final IntegerField tablePanel = FieldFactory.createIntegerField(PrefLabels.minLabel(), PrefLabels.maxLabel(), 10, 50);
	
	public JComponent createComponent() {
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.begin();
        
		builder.addGapRow();
		builder.nextRow();
		
        // The check option takes the first column of the row after the gap.
        builder.add(toolbar, builder.currentRow(), 0);
		builder.nextRow();

		builder.add(tablePanel.getField(), builder.currentRow(), 0);
		
		return builder.build();
	}

	/** Registers both controls; before {@link #createComponent()}. */
	public void install(ComponentRegistry registry) {
		toolbar.register(registry);
		tablePanel.getField().register(registry);
	}

	public String getTitle() {
		return PrefsTitles.title();
	}

	public void loadSettings(PrefsData settings) {
		toolbar.setSelected(settings.getToolbarValue());
		tablePanel.setIntValue(settings.getTableValue());
	}

	public void saveSettings(PrefsData settings) throws PrefsException {
		settings.setToolbarValue(toolbar.isSelected());
		// The method declares PrefsException, so a failed save surfaces to the caller.
		settings.setTableValue(tablePanel.getIntValue());
	}
}
