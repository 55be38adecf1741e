/*
 * Offers two radio options: requesting a license (licenseOption) or reading one from a file
 * (trialOption, which enables the file field). On activation or retry, requestLicense either runs
 * a LicenseRequest through the worker or lets the model proceed. checkReady validates the chosen
 * file by loading it through the license store. loadLicenseFile imports the constructor's license
 * file and, on success, selects the file option. Both options report to this panel, so every
 * selection change resyncs the controls through updateControls.
 */
package calmelio;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
	Wizard step which lets the user either request a license
	or choose a license file from which the license is read.
*/
public final class LicenseActivationPanel extends WizardStep
	implements OptionsPanel
{
	/**
	 * Runs the license request as a titled background task; it is created with this panel and the
	 * parent component.
	 */
	private final LicenseTaskRunner worker;

	private final RadioOption licenseOption;
	private final RadioOption trialOption;

	private final FileField licenseFileField;

	/**
	 * The file imported by loadLicenseFile, distinct from whatever file the user picks in
	 * licenseFileField.
	 */
	private final File licenseFile;
	private final DialogDisplayer licenseSource;
	private final int layoutMode;
	private final Server licenseStore;
	private final EditionMessages messages;

	private final JComponent panel;

	/**
	 * Starts true and is combined with the file option's selection in updateControls.
	 */
	private boolean optionsEnabled = true;


	public LicenseActivationPanel(WizardData model,
		java.awt.Component parentContext, File licenseFile,
		DialogDisplayer licenseSource, int layoutMode,
		Server licensePersistence, EditionMessages messages)
	{
		super(LicenseStrings.getProgramEditionLabel());

		this.licenseFile = (File) Checks.requireNonNull(licenseFile);
		this.licenseSource = (DialogDisplayer) Checks.requireNonNull(licenseSource);
		this.licenseStore = (Server) Checks.requireNonNull(licensePersistence);
		this.messages = (EditionMessages) Checks.requireNonNull(messages);
		this.layoutMode = layoutMode;

		worker = new LicenseTaskRunner(this,model,false,parentContext);

		ButtonGroup group = new ButtonGroup();

		licenseOption = new RadioOption(
			messages.getFreeEditionLabel(),group);
		trialOption = new RadioOption(
			messages.getTrialEditionLabel(),group);

		licenseFileField = new FileField(LicenseStrings.getLicenseFileLabel(),
			FileChoosers.create(null,null,null),licenseSource);

		licenseOption.addListener(this);
		trialOption.addListener(this);

		// The request option is preselected before the panel is built, so requesting a license is
		// the default path.
		licenseOption.select();
		panel = buildPanel();
	}


	public JComponent getComponent()
	{
		return panel;
	}


	public void onStateChanged(ChangeEvent2 changeEvent2)
	{
		updateControls();
	}


	/**
		If the license file option is selected, ensures that a license file
		has been chosen and that a license can be read from it.
	*/
	public void validateLicense(LicenseSetupModel fileTable) throws PrefsException
	{
		// Only the file option is validated; with the request option selected, validation passes
		// at once.
		if (!trialOption.isSelected()) return;

		File licenseFile = licenseFileField.getFile();

		if (licenseFile==null)
			throw new PrefsException(licenseFileField,
				ValidationMessages.noLicenseFile());

		License license;

		try
		{
			license = licenseStore.loadLicense(licenseFile);
		}
		catch (LicenseFormatException e)
		{
			throw new PrefsException(licenseFileField,
				ValidationMessages.licenseReadError(),
				ValidationMessages.licenseReadDetail());
		}
		catch (Exception e)
		{
			throw new PrefsException(licenseFileField,
				ValidationMessages.licenseReadError());
		}

		// The loaded license gets its info from messages.getLicense. Validation succeeds only when
		// loading returned a license and that info is non-null; otherwise PrefsException.create()
		// is thrown.
		if (license!=null)
			license.setLicenseInfo(messages.getLicense(licenseSource));

		if ((license!=null)&&(license.getLicenseInfo()!=null))
			return;

		throw PrefsException.create();
	}


	/** Same as {@link #requestLicense(LicenseSetupModel)}. */
	public void retryLicense(LicenseSetupModel fileTable)
	{
		requestLicense(fileTable);
	}


	/**
		@return the chosen license file or {@code null}
		if the license file option is not selected.
	*/
	public File getLicenseFile()
	{
		return trialOption.isSelected() ?  licenseFileField.getFile() : null;
	}



	public void loadLicenseFile()
	{
		File result = licenseStore.importLicenseFile(licenseFile);

		// When the import returns null, the field and the selection stay unchanged, but the
		// controls are still resynced.
		if (result!=null)
		{
			licenseFileField.setFile(result);
			trialOption.select();
		}

		updateControls();
	}


	/** Synchronizes the control states with the option selection. */
	private void updateControls()
	{
		RadioOption.setSelectedAll(optionsEnabled,
			new RadioOption[] { licenseOption, trialOption });
		// The file field is editable only while options are enabled and the file option is
		// selected.
		licenseFileField.setEnabled(optionsEnabled&&trialOption.isSelected());
	}


	private JComponent buildPanel()
	{
		// -----ComponentSettings-----
		ComponentRegistry systemSettings = ComponentRegistry.create();

		licenseOption.register(systemSettings);
		trialOption.register(systemSettings);
		licenseFileField.register(systemSettings);
		systemSettings.finish();


		// -----Panel-----
		GridLayoutBuilder layout = new GridLayoutBuilder();

		// The indent column is added before begin(); headings and option buttons start in column
		// 0, while descriptions and the file field start in column 1, under the indent.
		layout.addIndentColumn();
		layout.begin();

		layout.addSmallGapRow();
		layout.addFixedRow(10);
		layout.addSmallGapRow();

		layout.addFillRow();
		layout.addSmallGapRow();
		layout.addRow();
		layout.addSmallGapRow();
		layout.addFillRow();
		layout.addSmallGapRow();
		layout.addFillRow();
		layout.addSmallGapRow();

		layout.add(WrappedTextArea.create(
			LicenseStrings.getChooseEditionMessage(messages.getEditionPrompt()),
				ColorResources.heading(),layoutMode),0,0,1,4);

		layout.add(licenseOption.getComponent(),2,0,1,4);
		layout.add(WrappedTextArea.create(
			messages.getFreeDescription(),
			ColorResources.getTextColor(),layoutMode),4,1,1,3);

		layout.add(trialOption.getComponent(),6,0,1,4);
		layout.add(WrappedTextArea.create(
			messages.getRegisteredDescription(),
			ColorResources.getTextColor(),layoutMode),8,1,1,3);
		layout.add(licenseFileField,10,1);

		return layout.build();
	}


	// ---------Method Implementation------------------

	public void onRetry(WizardData model_p)
	{
		// Each wizard callback casts the model to LicenseSetupModel, so a model of any other type
		// throws ClassCastException.
		retryLicense((LicenseSetupModel) model_p);
	}


	public void onActivate(WizardData model_p)
	{
		requestLicense((LicenseSetupModel) model_p);
	}


	public void checkReady(WizardData model_p) throws PrefsException
	{
		validateLicense((LicenseSetupModel) model_p);
	}

	/**
		If the license request option is selected, requests the license
		in the background; otherwise the wizard proceeds.
	*/
	public void requestLicense(LicenseSetupModel fileTable)
	{
		// On the request path, the LicenseRequest gets the store's license service, the dialog
		// source, the model and the messages; the other path calls proceed without background
		// work.
		if (licenseOption.isSelected())
		{
			worker.run("Requesting license",
				new LicenseRequest(licenseStore.getLicenseService(),
					licenseSource,fileTable,messages));
		}
		else
			fileTable.proceed();
	}
}
