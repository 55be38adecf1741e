/*
 * Registration setup for the product. It supplies the setup logger, a system info string, the
 * product name, a license server host with URLs built on it, and fixed messages shown during
 * registration. The host-based URLs call getHost each time, so a change to the override property
 * takes effect on the next call. The registry and proxy settings must be non-null, and the proxy
 * settings are only handed back through getConfig.
 */
package calmelio;

public final class NameMapper implements RegistrationSetup {
    private final Registry settings;
    private final HttpProxySettings config;

    public NameMapper(Registry settings, HttpProxySettings config) {
        this.settings = (Registry) Checks.requireNonNull(settings);
        this.config = (HttpProxySettings) Checks.requireNonNull(config);
    }

    public ComponentLogger getSetupResource() {
        return LogFactory.getLogger("sm.setup");
    }

    /**
     * Builds "calmelio?<id1>-<id2>&<os name>&<os version>&<java version>&<version>", e.g. ids 12
     * and 34 start it with "calmelio?12-34&". Parts are appended without encoding. EAP builds
     * report the major version instead of the full version.
     */
    public String buildSystemInfo(long id1, long id2) {
        String version = settings.isEap()
                ? settings.getMajorVersion() : settings.getVersion();
        return new StringBuffer()
                .append("calmelio?")
                .append(id1)
                .append('-')
                .append(id2)
                .append('&')
                .append(System.getProperty("os.name"))
                .append('&')
                .append(System.getProperty("os.version"))
                .append('&')
                .append(System.getProperty("java.version"))
                .append('&')
                .append(version)
                .toString();
    }

    public String getProductName() {
        return "CalmeLio";
    }

    /** The system property "calmelio.license.host" overrides the host, e.g. for tests. */
    public String getHost() {
        return System.getProperty("calmelio.license.host", "www.vendor.example");
    }

    public String getProductUrl() {
        // Returns the registered-edition text from LicenseStrings as it stands.
        return LicenseStrings.getRegisteredEditionDescription();
    }

    public String getPurchaseUrl() {
        return LicenseStrings.getFreeEditionDescription();
    }

    public String getLicenseRequestUrl() {
        // Joins the http scheme, the current host and the request path.
        return "http://" + getHost() + "/requestLicense";
    }

    public String getLicenseFileMessage() {
        return "As a registered user of CalmeLio Professional or CalmeLio Enterprise please select the license file you have received by e-mail after purchase.";
    }

    public HttpProxySettings getConfig() {
        return config;
    }

    public String getEvaluateUrl() {
        return "http://" + getHost() + "/calmelio/evaluate.html";
    }

    public String getEvaluationMessage() {
        return "You can use the full-featured Professional edition free of charge for 31 days.\nWithout registering, the feature set will automatically be switched to CalmeLio Foundation after that period.";
    }

    public boolean isRegistrationEnabled() {
        return true;
    }

    public LicenseTask createLicenseTask(DialogDisplayer displayer) {
        // Each call creates a new LicenseSetupTask for the given displayer.
        return new LicenseSetupTask(displayer);
    }
}
