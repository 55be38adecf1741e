/*
 * Supplies the fixed English texts of the license setup dialogs, inserting a product name, short
 * name, source or details by plain string concatenation.
 */
package calmelio;

public final class LicenseStrings {
    public static String getLicenseAgreementTitle() {
        return "License Agreement";
    }

    public static String getAgreementCheckboxText() {
        return "I understand and agree to all terms and conditions of this agreement";
    }

    public static String getExitButtonText() {
        return "Exit";
    }

    /**
     * The product name is concatenated as given, so a null name appears as the text null.
     */
    public static String getWelcomeMessage(String productName) {
        return "Welcome to " + productName + "!\n\nPlease read the following license agreement carefully.";
    }

    public static String getLicenseFileLabel() {
        return "License File";
    }

    public static String getProgramEditionLabel() {
        return "Program Edition";
    }

    /**
     * The day count is part of the literal text and is not computed anywhere here.
     */
    public static String getFreeEditionDescription() {
        return "Free Professional edition, for 31 days";
    }

    public static String getRegisteredEditionDescription() {
        return "Registered Professional or Enterprise edition";
    }

    public static String getChooseEditionMessage(String shortName) {
        return "Choose the " + shortName + " edition you want to use.";
    }

    public static String getConnectionTimeoutMessage(String source) {
        return "Connection to " + source + " has timed out.";
    }

    public static String getLicenseRequestErrorMessage(String productName) {
        return "A problem has occurred while trying to request the license key from " + productName + ".";
    }

    public static String getLicenseLabel() {
        return "License";
    }

    public static String getManualRequestMessage(String productName) {
        // Embeds the registered edition description, so the option named in this message matches
        // the text of that choice.
        return "Alternatively you can manually request a license from " + productName
                + " and use this license file with '" + getRegisteredEditionDescription() + "'.";
    }

    public static String getOpenBrowserButtonText() {
        return "Open Browser";
    }

    public static String getFirewallHelpMessage(String productName) {
        // The firewall hint comes first and the product name is appended at the very end.
        return "Please make sure that no firewall is blocking the request and try again."
                + " If it still fails, please try to manually request a license from " + productName + ".";
    }

    public static String getRetryButtonText() {
        return "Retry";
    }

    public static String getUseFoundationEditionButtonText() {
        return "Use Foundation Edition";
    }

    public static String getRequestingLicenseMessage(String productName) {
        return "Requesting license key from " + productName + ".";
    }

    public static String getCopyErrorMessage(String details) {
        // Unlike the other messages, details are inserted through MessageFormatter at the {0}
        // placeholder rather than by concatenation.
        return MessageFormatter.format("An error occurred while copying the license file!\n\nDetails: {0}", details);
    }

    public static String getSetUpTitle(String productName) {
        return "Set Up " + productName;
    }
}
