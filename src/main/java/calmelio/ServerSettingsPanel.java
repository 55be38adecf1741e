/*
 * Options panel for HTTP proxy settings: a use-proxy checkbox, host and port fields, an
 * authentication checkbox, and user name and password fields with a plain-text password warning.
 * setValues loads a HttpProxySettings into the controls, and saveTo validates them and writes them
 * back. A change to either checkbox does two things: ComponentBinding enables or disables the
 * dependent controls, and updateVisibility shows or hides the host and user rows.
 */
package calmelio;

import javax.swing.JComponent;

public final class ServerSettingsPanel
        implements OptionsPanel {
    private final CheckOption useProxyCheck = new CheckOption(ProxyStrings.proxyDescription());
    private final TextFieldEditor2 hostField = new TextFieldEditor2(ProxyStrings.hostLabel());
    private final IntegerField portField = IntegerField.createRange(ProxyStrings.portLabel(), 0, 65536);
    private final CheckOption authCheck = new CheckOption(ProxyStrings.proxyAuthMessage());
    private final TextFieldEditor2 username = new TextFieldEditor2(ProxyStrings.usernameLabel());
    private final PasswordEditor password = new PasswordEditor(ProxyStrings.passwordLabel());
    /**
     * Built in the constructor from the keyPath argument, with the warning color and a width of
     * 400.
     */
    private final JComponent passwordWarning;
    private final JComponent usernameRow;
    private final JComponent hostRow;

    public ServerSettingsPanel(String keyPath) {
        this.passwordWarning = WrappedTextArea.create(ProxyStrings.plainTextPasswordWarning(keyPath), ColorResources.getWarningColor(), 400);
        this.usernameRow = createUserRow();
        // The user row is built first because the host row nests it as its last row.
        this.hostRow = createHostRow(this.usernameRow);

        this.useProxyCheck.addListener(this);
        this.authCheck.addListener(this);

        // The use-proxy checkbox governs host, port and authentication, and the authentication
        // checkbox governs user name, password and the warning.
        ComponentBinding.bind(this.useProxyCheck,
                new BindTarget[]{ComponentBinding.forModel(this.hostField),
                        ComponentBinding.forModel(this.portField.getField()),
                        ComponentBinding.forModel(this.authCheck)});
        ComponentBinding.bind(this.authCheck,
                new BindTarget[]{ComponentBinding.forModel(this.username),
                        ComponentBinding.forModel(this.password),
                        ComponentBinding.forComponent(this.passwordWarning)});

        // Sets row visibility to match the initial checkbox states.
        updateVisibility();
    }

    public void onStateChanged(ChangeEvent2 e) {
        updateVisibility();
    }

    public void setValidator(ComponentRegistry registry) {
        this.useProxyCheck.register(registry);
        this.hostField.register(registry);
        this.portField.getField().register(registry);
        this.authCheck.register(registry);
        this.username.register(registry);
        this.password.register(registry);
    }

    public JComponent getComponent() {
        GridLayoutBuilder middleRow = new GridLayoutBuilder();
        middleRow.addFillColumn();
        middleRow.addRow();
        middleRow.addGapRow();
        middleRow.addRow();
        // The host row, which contains the user row, sits below the checkbox after a gap row.
        middleRow.add(this.useProxyCheck.getComponent(), 0, 0, 1, 1, true, true, true, false);
        middleRow.add(this.hostRow, 2, 0);
        return middleRow.build();
    }

    public void setValues(HttpProxySettings settings) {
        // A non-null host means the proxy is in use, and a non-null user means authentication is
        // on; no separate flags are stored.
        this.useProxyCheck.setSelected(settings.getHost() != null);
        this.hostField.setText(settings.getHost());
        this.portField.setIntValue(settings.getPort());
        this.authCheck.setSelected(settings.getUser() != null);
        this.username.setText(settings.getUser());
        this.password.setText(settings.getPassword());
    }

    public void saveTo(HttpProxySettings settings)
            throws PrefsException {
        String newHost = null;
        // These values are saved when the proxy is off: no host, port 3128, and no user or
        // password.
        int newPort = 3128;
        String newUser = null;
        String newPassword = null;

        if (this.useProxyCheck.isSelected()) {
            newHost = this.hostField.getText();

            // Settings are written only after both checks pass, so a PrefsException leaves them
            // unchanged.
            if (newHost == null) {
                throw new PrefsException(this.hostField, "Please enter a valid host.");
            }

            newPort = this.portField.getIntValue();
            if (this.authCheck.isSelected()) {
                newUser = this.username.getText();
                if (newUser == null) {
                    throw new PrefsException(this.username, "Please enter a username.");
                }

                // No check is made on the password; only the user name is required.
                newPassword = this.password.getText();
            }
        }

        settings.setHost(newHost);
        settings.setPort(newPort);
        settings.setUser(newUser);
        settings.setPassword(newPassword);
    }

    private void updateVisibility() {
        boolean useProxy = this.useProxyCheck.isSelected();
        // User fields show only when both boxes are checked, since the user row sits inside the
        // host row.
        boolean useAuth = (useProxy) && this.authCheck.isSelected();

        this.hostRow.setVisible(useProxy);
        this.usernameRow.setVisible(useAuth);
    }

    private JComponent createUserRow() {
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addIndentColumn();
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.add(this.username, 0, 1);
        builder.add(this.password, 2, 1);
        // The warning goes on the row below the password field.
        builder.add(this.passwordWarning, 4, 1, 1, 3);
        return builder.build();
    }

    private JComponent createHostRow(JComponent userRow) {
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addIndentColumn();
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.add(this.hostField, 0, 1);
        builder.add(this.portField.getField(), 2, 1);
        // Rows 0, 2, 4 and 6 hold the host field, the port field, the authentication checkbox and
        // the nested user row.
        builder.add(this.authCheck.getComponent(), 4, 1, 1, 3, true, true, true, false);
        builder.add(userRow, 6, 1, 1, 3);
        return builder.build();
    }

    /**
     * The texts of the panel.
     */
    private static final class ProxyStrings {
        private ProxyStrings() {
        }

        static String proxyDescription() {
            return "Use an HTTP proxy";
        }

        static String hostLabel() {
            return "Host:";
        }

        static String portLabel() {
            return "Port:";
        }

        static String proxyAuthMessage() {
            return "The proxy requires authentication";
        }

        static String usernameLabel() {
            return "User name:";
        }

        static String passwordLabel() {
            return "Password:";
        }

        /**
         * @param productName the program whose settings hold the password
         */
        static String plainTextPasswordWarning(String productName) {
            return "The password is stored as plain text in the settings of " + productName + ".";
        }
    }
}
