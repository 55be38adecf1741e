package calmelio;

/**
 * Texts for the repository profiles dialog.
 */
public final class RepositoryProfileText {

    /**
     * Get the title for the "Repository Profiles" dialog.
     * 
     * @return string
     */
    public static String getTitle() {
        // Delegates to getHeading, so the dialog title and the heading always match.
        return getHeading();
    }


    /**
     * Get the description for the "Repository Profiles" dialog.
     * 
     * @return string
     */
    public static String getDescription() {
        return "Add, remove, edit repository profiles.";
    }


    /**
     * Get the heading for the "Repository Profiles" dialog.
     * 
     * @return string
     */
    public static String getHeading() {
        return "Repository Profiles";
    }


    /**
     * Get the label for the "Add" button
     * 
     * @return string
     */
    public static String getAddLabel() {
        // Button and checkbox labels go through Localizer.toButtonLabel. Titles, hints and
        // messages are returned as plain literals.
        return Localizer.toButtonLabel("Add");
    }


    /**
     * Get the label for the "Copy" button
     * 
     * @return string
     */
    public static String getCopyLabel() {
        return Localizer.toButtonLabel("Copy");
    }


    /**
     * Get the label for the "Edit" button
     * 
     * @return string
     */
    public static String getEditLabel() {
        return Localizer.toButtonLabel("Edit");
    }


    /**
     * Get the label for the "Delete" button
     * 
     * @return string
     */
    public static String getDeleteLabel() {
        return "Delete";
    }


    /**
     * Get the label for the "Show Passwords and Passphrases" checkbox.
     * 
     * @return string
     */
    public static String getShowPasswordsLabel() {
        return Localizer.toButtonLabel("Show Passwords and Passphrases");
    }


    /**
     * Get the column label for the profile name.
     * 
     * @return profile name label
     */
    public static String getProfileNameLabel() {
        // Uses the private getProfileName text, which nothing else exposes.
        return getProfileName();
    }


    /**
     * Get the column label for the CVS location.
     * 
     * @return location label
     */
    public static String getCvsLocationLabel() {
        // getCvsLocationLabel, getLocationLabel and getCvsLocationDefault all return
        // getCvsLocationKey, so editing that one text changes all three.
        return getCvsLocationKey();
    }


    /**
     * Get the column label for password/passphrase.
     * 
     * @return password/passphrase label
     */
    public static String getPasswordPassphraseLabel() {
        return "Password/Passphrase";
    }

    /**
     * Get the label for the "Add" dialog.
     * 
     * @return string
     */
    public static String getAddProfileTitle() {
        return "Add Repository Profile";
    }


    /**
     * Get the "Access Method" label.
     * 
     * @return string
     */
    public static String getAccessMethodLabel() {
        return "Access Method";
    }


    /**
     * Get the "Use :ssh: prefix" label.
     * 
     * @return string
     */
    public static String getSshPrefixHint() {
        return "Use :ssh:-prefix to be compatible with non-standard CVS clients";
    }


    /**
     * Get the "User Name" label.
     * 
     * @return string
     */
    public static String getUserNameLabel() {
        return "User Name";
    }


    /**
     * Get the "Server Name" label.
     * 
     * @return string
     */
    public static String getServerNameLabel() {
        return "Server Name";
    }


    /**
     * Get the "Repository Path" label.
     * 
     * @return string
     */
    public static String getRepositoryPathLabel() {
        return "Repository Path";
    }


    /**
     * Get the "Server Port" label.
     * 
     * @return string
     */
    public static String getServerPortLabel() {
        return "Server Port";
    }


    /**
     * Get the "Default" label.
     * 
     * @return string
     */
    public static String getDefaultLabel() {
        return "Default";
    }


    /**
     * Get the "Non-Default" label.
     * 
     * @return string
     */
    public static String getNonDefaultLabel() {
        // Formatted through FormLabel.withColon, unlike the plain getDefaultLabel text it pairs
        // with.
        return FormLabel.withColon("Non-Default");
    }


    /**
     * Get the "Enter CVS-Location" label.
     * 
     * @return string
     */
    public static String getEnterCvsLocationLabel() {
        // Reuses the dialog title as a button label, so both change together.
        return Localizer.toButtonLabel(getEnterCvsLocationTitle());
    }


    /**
     * Get the "Verify connection when pressing ..." label.
     * 
     * @return string
     */
    public static String getVerifyConnectionLabel() {
        // The key text is fetched from Localizer on every call and appended after the fixed
        // sentence.
        return "Verify connection when pressing " + Localizer.getConfirmKeyText();
    }


    /**
     * Get the "Please enter the CVS server's name or IP-address." hint.
     * 
     * @return string
     */
    public static String getServerNameHint() {
        return "Please enter the CVS server's name or IP-address.";
    }


    /**
     * Get the "Please enter the repository path." hint.
     * 
     * @return string
     */
    public static String getRepositoryPathHint() {
        return "Please enter the repository path.";
    }


    /**
     * Get the "Enter CVS-Location" title.
     * 
     * @return string
     */
    public static String getEnterCvsLocationTitle() {
        return "Enter CVS-Location";
    }


    /**
     * Get the "Example: :pserver:user@host:/repository/path" hint.
     * 
     * @return string
     */
    public static String getExampleLocationHint() {
        return "Example: :pserver:user@host:/repository/path";
    }


    /**
     * Get the "CVS-Location" label.
     * 
     * @return string
     */
    public static String getCvsLocationName() {
        return "CVS-Location";
    }


    /**
     * Get the "Please enter the CVS-Location." hint.
     * 
     * @return string
     */
    public static String getCvsLocationHint() {
        return "Please enter the CVS-Location.";
    }


    /**
     * Get the "The CVS-Location is invalid!" message.
     * 
     * @return string
     */
    public static String getInvalidCvsLocationMessage() {
        // A blank line separates the error from two example locations, which are placed on their
        // own lines with "or" between them.
        return "The CVS-Location is invalid!"
            + "\n\n" 
            + "A valid CVS-Location might look like\n:pserver:user@server:/path"
            + "\nor\n"
            + ":pserver:user@server#2401:/path";
    }


    /**
     * Get the label for the "Edit" dialog.
     * 
     * @return string
     */
    public static String getEditProfileTitle() {
        return "Edit Repository Profile";
    }


    /**
     * Get the "Location" label.
     * 
     * @return string
     */
    public static String getLocationLabel() {
        return getCvsLocationKey();
    }


    /**
     * Get the alternative "Verify connection when pressing ..." label.
     * 
     * @return string
     */
    public static String getVerifyConnectionAltLabel() {
        // Same sentence as getVerifyConnectionLabel, but with Localizer's alternate confirm key
        // text.
        return "Verify connection when pressing " + Localizer.getAlternateConfirmKeyText();
    }


    /**
     * Get the "The selected name is already used for another repository
     * profile" message.
     * 
     * @return string
     */
    public static String getDuplicateNameMessage() {
        return "The selected name is already used "
            + "for another repository profile.";
    }


    /**
     * Get the "Verifying connection" message.
     * 
     * @return string
     */
    public static String getVerifyingConnectionMessage() {
        // Passed through Localizer.localize for use as a progress message.
        return Localizer.localize("Verifying connection");
    }


    /**
     * Get the "Authentication" label.
     * 
     * @return string
     */
    public static String getAuthenticationLabel() {
        return "Authentication";
    }


    /**
     * Get the label used to indicate that no repository is selected.
     * 
     * @return string
     */
    public static String getNoRepositoryMessage() {
        return "<No Repository Defined>";
    }


    /**
     * Get the "Store password on disk" option label.
     * 
     * @return string
     */
    public static String getStorePasswordOption() {
        // Same text as getStorePasswordToDisk.
        return getStorePasswordToDisk();
    }


    /**
     * Get the "Password" group caption.
     * 
     * @return string
     */
    public static String getPasswordCaption() {
        // getPasswordCaption, getPasswordAlias and the password label all share getPasswordLabel.
        return getPasswordLabel();
    }


    /**
     * Get the "Password" label.
     * 
     * @return string
     */
    public static String getPasswordLabel() {
        return "Password";
    }


    /**
     * Get the "Store password on disk" label.
     * 
     * @return string
     */
    public static String getStorePasswordToDisk() {
        return "Store password on disk";
    }


    /**
     * Get the "Password" alias.
     * 
     * @return string
     */
    public static String getPasswordAlias() {
        return getPasswordLabel();
    }


    /**
     * Get the "Private Key File" label.
     * 
     * @return string
     */
    public static String getPrivateKeyFileLabel() {
        return "Private Key File";
    }


    /**
     * Get the "Passphrase" label.
     * 
     * @return string
     */
    public static String getPassphraseLabel() {
        return "Passphrase";
    }


    /**
     * Get the "Store passphrase on disk" label.
     * 
     * @return phrase
     */
    public static String getStorePassphraseToDisk() {
        return "Store passphrase on disk";
    }


    /**
     * Get the "Public/Private Key" group label.
     * 
     * @return string
     */
    public static String getPublicPrivateKeyLabel() {
        return "Public/Private Key";
    }


    /**
     * Get the "Please enter or choose the private key file." hint.
     * 
     * @return string
     */
    public static String getChoosePrivateKeyHint() {
        return "Please enter or choose the private key file.";
    }


    /**
     * Get the "Public Host Key Verification" title.
     * 
     * @return string
     */
    public static String getPublicHostKeyTitle() {
        return "Public Host Key Verification";
    }


    /**
     * Get the "Fingerprint" label.
     * 
     * @return string
     */
    public static String getFingerprintLabel() {
        return "Fingerprint";
    }


    /**
     * Get the "Is the following fingerprint for the server 'x' correct?" 
     * question.
     * 
     * @param serverName The server name.
     * 
     * @return string
     */
    public static String getServerFingerprintQuestion(String serverName) {
        // The server name is inserted without escaping; a null name shows as 'null'.
        return "Is the following fingerprint for the server '" 
            + serverName + "' correct?";
    }


    /**
     * Get the "When in doubt, contact your server administrator." hint.
     * 
     * @return string
     */
    public static String getDoubtContactHint() {
        return "When in doubt, contact your server administrator.";
    }


    /**
     * Get the "Known Fingerprint" label.
     * 
     * @return string
     */
    public static String getKnownFingerprintLabel() {
        return "Known Fingerprint";
    }


    /**
     * Get the "Current Fingerprint" label.
     * 
     * @return string
     */
    public static String getCurrentFingerprintLabel() {
        return "Current Fingerprint";
    }


    /**
     * Get the "Do you want to accept the changed fingerprint of
     * host 'x'?" question.
     * 
     * @param hostName The host name.
     * 
     * @return string
     */
    public static String getChangedFingerprintQuestion(String hostName) {
        // The host name is inserted without escaping; a null name shows as 'null'.
        return "Do you want to accept the changed fingerprint "
            + "of host '" + hostName + "'?";
    }


    /**
     * Get the "A different fingerprint can mean a 
     * security problem with the server! If in doubt, 
     * contact your administrator." warning.
     * 
     * @return string
     */
    public static String getFingerprintWarning() {
        return "A different fingerprint can mean a security problem"
            + " with the server! If in doubt, contact your administrator.";
    }


    /**
     * Get the "Login" label.
     * 
     * @return string
     */
    public static String getLoginLabel() {
        return "Login";
    }


    /**
     * Get the "CVS-Location" default profile name.
     * 
     * @return string
     */
    public static String getCvsLocationDefault() {
        // Same text as the CVS-Location labels, via getCvsLocationKey.
        return getCvsLocationKey();
    }


    /**
     * Get the "Profile Name" label.
     * 
     * @return string
     */
    private static String getProfileName() {
        // Private; only reachable through getProfileNameLabel.
        return "Profile Name";
    }


    /**
     * Get the "Use CVS-Location as profile name" option label.
     * 
     * @return string
     */
    public static String getUseLocationAsNameOption() {
        return "Use CVS-Location as profile name";
    }


    /**
     * Get the "Use this profile name:" option label.
     * 
     * @return string
     */
    public static String getUseProfileNameOption() {
        return FormLabel.withColon("Use this profile name");
    }


    /**
     * Get the "Please enter a profile name." hint.
     * 
     * @return string
     */
    public static String getEnterProfileNameHint() {
        return "Please enter a profile name.";
    }


    /**
     * Get the "CVS-Location" key.
     * Get the "CVS-Location" label.
     * 
     * @return string
     */
    private static String getCvsLocationKey() {
        // Private. It is the single source for three public labels, so keep them in mind before
        // changing it.
        return "CVS-Location";
    }


    /**
     * Get the "Repository" label.
     * 
     * @return string
     */
    public static String getRepositoryLabel() {
        return "Repository";
    }


    /**
     * Get the "Repository Profile" label.
     * 
     * @return string
     */
    public static String getRepositoryProfileLabel() {
        return "Repository Profile";
    }


    /**
     * Get the "Manage" label.
     * 
     * @return string
     */
    public static String getManageLabel() {
        // The button label and getManageHint share getManageText, so the hint names the button
        // text. The hint uses the text without button formatting.
        return Localizer.toButtonLabel(getManageText());
    }


    /**
     * Get the "To create, edit or delete repository profiles, click
     * Manage." hint.
     * 
     * @return string
     */
    public static String getManageHint() {
        // The hint is built from getManageText, so renaming the button updates the hint as well.
        return "To create, edit or delete repository profiles, click "
            + getManageText()
            + ".";
    }


    /**
     * Get the "You need to choose a repository profile." message.
     * 
     * @return string
     */
    public static String getChooseProfileMessage() {
        return "You need to choose a repository profile.";
    }


    /**
     * Get the "Use proxy" label.
     * 
     * @return string
     */
    public static String getUseProxyLabel() {
        return "Use proxy";
    }


    /**
     * Get the "SSH-Type to Use" label.
     * 
     * @return string
     */
    public static String getSshTypeLabel() {
        return "SSH-Type to Use";
    }


    /**
     * Get the "Preferred Public Key" label.
     * 
     * @return string
     */
    public static String getPreferredPublicKeyLabel() {
        return "Preferred Public Key";
    }


    /**
     * Get the "Reason" label.
     * 
     * @return string
     */
    public static String getReasonLabel() {
        return "Reason";
    }


    /**
     * Get the "Manage" text.
     * 
     * @return string
     */
    private static String getManageText() {
        return "Manage";
    }


    /**
     * Get the "Accept" label.
     * 
     * @return string
     */
    public static String getAcceptLabel() {
        return "Accept";
    }


    /**
     * Get the "Reject" label.
     * 
     * @return string
     */
    public static String getRejectLabel() {
        return "Reject";
    }

}
