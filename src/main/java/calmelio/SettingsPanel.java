/*
 * Wizard step showing a heading above an options control for the default keyword mode. refresh
 * copies the settings source's value into the model, and applySettings writes the model's current
 * value onto an import command. The step therefore reflects the source only after refresh has run.
 */
package calmelio;

import javax.swing.JComponent;

final class SettingsPanel extends WizardStep
{
	private final OptionsModel contentModel;
	private final SettingsSource source;
	private final JComponent panel;


	public SettingsPanel(SettingsSource source)
	{
		super(SettingsStrings.getTitle());

		this.contentModel = new OptionsModel();
		this.source = (SettingsSource) Checks.requireNonNull(source);
		// The model must exist before buildPanel, which registers it and places its panel.
		panel = buildPanel();
	}


	public JComponent getComponent()
	{
		return panel;
	}


	public void applySettings(ImportCommand command)
	{
		command.setDefaultKeywordMode(contentModel.getValue());
	}


	public void refresh()
	{
		contentModel.setValue(source.getValue());
	}


	private JComponent buildPanel()
	{
		ComponentRegistry systemSettings = ComponentRegistry.create();

		contentModel.register(systemSettings);

		GridLayoutBuilder layout = new GridLayoutBuilder();

		layout.begin();
		layout.addSmallGapRow();
		layout.addFixedRow(10);
		layout.addSmallGapRow();

		// The heading goes in row 0 and the options panel in row 2.
		layout.add(WrappedTextArea.create(SettingsStrings.getHeading(),
			ColorResources.heading()),0,0);
		layout.add(contentModel.getPanel(),2,0);

		return layout.build();
	}
}
