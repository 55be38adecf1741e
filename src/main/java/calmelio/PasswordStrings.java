/*
 * Supplies the English texts of the password settings, including a warning that names the password
 * file's location.
 */
package calmelio;

import java.io.File;

public class PasswordStrings {
    public static String getPasswordsTitle() {
        return "Passwords";
    }

    public static String getPasswordsLabel() {
        return "Passwords";
    }

    public static String getMasterPasswordLabel() {
        return "Master Password";
    }

    public static String getChangeMasterPasswordTitle() {
        return "Change Master Password";
    }

    public static String getChangeMasterPasswordButtonText() {
        // Unlike the other texts, this one passes the title through Localizer, so the button text
        // can differ from the title.
        return Localizer.localize(getChangeMasterPasswordTitle());
    }

    public static String getChangeMasterPasswordDescription() {
        return "Change or reset the master password for the password store.";
    }

    public static String getUseMasterPasswordLabel() {
        return "Use following master password";
    }

    public static String getMasterPasswordFieldLabel() {
        return "Master Password";
    }

    public static String getRetypeButtonText() {
        return "Retype Again";
    }

    public static String getNoMasterPasswordOption() {
        return "Don't use a master password";
    }

    public static String getNoMasterPasswordWarning(final File file) {
        // The File is concatenated through its toString, which shows the path as the File was
        // built.
        return "Not using a master password makes your passwords and passphrases "
                + "readable for everyone who has access to the password file located at "
                + file
                + ". Use this option only if you are sure that this file is safe.";
    }
}
