package calmelio;

/**
 * The product-specific side of the license set-up: texts, where the online license request
 * goes to, and the proxy to use for it.
 */
public interface RegistrationSetup {
	ComponentLogger getSetupResource();

	/**
	 * The request text sent with an online license request, identifying this installation by the
	 * two ids.
	 */
	String buildSystemInfo(long id1, long id2);

	/**
	 * Name of the product whose license is set up.
	 */
	String getProductName();

	/** The host that hands out evaluation licenses. */
	String getHost();

	/** The label of the online (evaluation) option. */
	String getPurchaseUrl();

	/** The label of the license file option. */
	String getProductUrl();

	/** The address the online license request is sent to. */
	String getLicenseRequestUrl();

	/** The description of the license file option. */
	String getLicenseFileMessage();

	/** The proxy the license request goes through. */
	HttpProxySettings getConfig();

	/** The web page where a license can be requested manually. */
	String getEvaluateUrl();

	/** The description of the online (evaluation) option. */
	String getEvaluationMessage();

	LicenseTask createLicenseTask(DialogDisplayer displayer);
}
