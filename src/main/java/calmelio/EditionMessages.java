package calmelio;

/**
 * The texts of the edition choice in the license set-up, taken from the product's
 * {@link RegistrationSetup}.
 */
public final class EditionMessages {
	/**
	 * All texts come from the setup. Only the license is asked of the server.
	 */
	private final RegistrationSetup setup;
	private final Server server;

	public EditionMessages(RegistrationSetup setup, Server server) {
		this.setup = (RegistrationSetup) Checks.requireNonNull(setup);
		this.server = (Server) Checks.requireNonNull(server);
	}

	public RegistrationSetup getSetup() {
		return setup;
	}

	/** The label of the option that requests an evaluation license online. */
	public String getFreeEditionLabel() {
		return setup.getPurchaseUrl();
	}

	/** The description of the online evaluation option. */
	public String getFreeDescription() {
		return setup.getEvaluationMessage();
	}

	/** The label of the license file option. */
	public String getTrialEditionLabel() {
		return setup.getProductUrl();
	}

	/** The description of the license file option. */
	public String getRegisteredDescription() {
		return setup.getLicenseFileMessage();
	}

	/** The product name used in "Choose the ... edition you want to use." */
	public String getEditionPrompt() {
		return setup.getProductName();
	}

	/**
	 * The license the program currently runs under.
	 *
	 * @param displayer where messages about the license would be shown
	 */
	public LicenseInfo getLicense(DialogDisplayer displayer) {
		// The server is asked on every call; nothing is cached here.
		return server.getLicenseInfo();
	}
}
