package calmelio;

import java.text.MessageFormat;

/**
 * Texts for the license dialog.
 */
public class LicenseText {

    /**
     * Get the "Register" label.
     * 
     * @return label
     */
    public static String getRegisterLabel() {
        // Button labels pass through Localizer.toButtonLabel, while the Register title and the
        // prompts stay plain.
        return Localizer.toButtonLabel("Register");
    }


    /**
     * Get the "Enter registration data." prompt.
     * 
     * @return prompt
     */
    public static String getRegisterPrompt() {
        return "Enter registration data.";
    }


    /**
     * Get the "Register" title.
     * 
     * @return title
     */
    public static String getRegisterTitle() {
        return "Register";
    }


    /**
     * Get the "Purchase" label.
     * 
     * @return label
     */
    public static String getPurchaseLabel() {
        return Localizer.toButtonLabel("Purchase");
    }


    /**
     * Get the "Purchase Update" label.
     * 
     * @return label
     */
    public static String getPurchaseUpdateLabel() {
        return Localizer.toButtonLabel("Purchase Update");
    }


    /**
     * Get the "License File" label.
     * 
     * @return label
     */
    public static String getLicenseFileLabel() {
        return "License File";
    }


    /**
     * Get the "An error occurred while registering the 
     * license file!" message.
     * 
     * @return message
     */
    public static String getRegistrationError() {
        return "An error occurred while registering the license file!";
    }


    /**
     * Get the "Details: {0}" message.
     * 
     * @param details The details of the message.
     * 
     * @return message
     */
    public static String getDetailsMessage(String details) {
        // MessageFormat inserts details literally, so quotes or braces in it are not read as
        // pattern syntax. A null argument is formatted as "null".
        return MessageFormat.format("Details: {0}", details);
    }


    /**
     * Get the current license message.
     * 
     * @return message
     */
    public static String getCurrentLicenseMessage() {
        // Two sentences on separate lines, split by a newline.
        return "You've chosen the current license file.\n"
            + "Please choose a different one.";
    }


    /**
     * Get the "Register <description>" message.
     * 
     * @param description The description to register.
     * 
     * @return message
     */
    public static String getRegisterNamed(String description) {
        // Plain concatenation; a null description gives "Register null".
        return "Register " + description;
    }
}
