package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The dialog that adds or edits one repository profile: name, access method, user, server, port,
 * repository path, password and proxy use; the CVS-Location the fields give is shown as they are
 * typed. Passwords go to the working copy of the password store the profiles dialog edits.
 */
public final class CvsConnectPanel extends BaseDialog implements DocumentListener, ActionListener {
	private final ActionContext2 context;
	private final ProfileList names;
	private final ChangeAware passwords;
	private final JTextField nameField = new JTextField(25);
	private final JComboBox methodBox = new JComboBox(new Object[] {ServerType.PSERVER, ServerType.EXT,
			ServerType.SSERVER});
	private final JTextField userField = new JTextField(25);
	private final JTextField hostField = new JTextField(25);
	private final JTextField portField = new JTextField(6);
	private final JTextField pathField = new JTextField(25);
	private final JPasswordField passwordField = new JPasswordField(25);
	private final JCheckBox proxyBox = new JCheckBox(RepositoryProfileText.getUseProxyLabel());
	private final JTextField locationField = new JTextField(25);
	/** The profile being edited, or null when a new one is added. */
	private Repository edited;
	private Repository result;

	/**
	 * @param names the names already taken, for the duplicate-name check
	 * @param preferences the preferences of the current folder
	 * @param passwords the working copy of the password store ({@link IdEntryTable})
	 */
	public CvsConnectPanel(ActionContext2 context, ProfileList names, Preferences preferences,
			ChangeAware passwords) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.names = (ProfileList) Checks.requireNonNull(names);
		this.passwords = (ChangeAware) Checks.requireNonNull(passwords);
		setTitle(RepositoryProfileText.getAddProfileTitle());
		locationField.setEditable(false);
		// Only fields that are part of the CVS-Location are listened to; the method box is below.
		JTextField[] fields = {userField, hostField, portField, pathField};
		for (int i = 0; i < fields.length; i++) {
			fields[i].getDocument().addDocumentListener(this);
		}
		methodBox.addActionListener(this);
		initComponents();
	}

	/**
	 * Edits the profile in place; returns true if the dialog was confirmed.
	 */
	public static boolean showDialog(Repository entry, ChangeAware passwords, ActionContext2 context,
			ProfileList names, DialogDisplayer displayer) {
		CvsConnectPanel ui = new CvsConnectPanel(context, names, context.getPreferences(), passwords);
		ui.setTitle(RepositoryProfileText.getEditProfileTitle());
		ui.setInitial(entry);
		// Set after prefilling so the duplicate-name check lets the profile keep its own name.
		ui.edited = entry;
		// The profile object stays the same, so its access method can't change.
		ui.methodBox.setEnabled(false);
		return Dialogs.answeredYes(ui, displayer);
	}

	/**
	 * Runs once the dialog is shown: the name field gets the focus.
	 */
	static void init(CvsConnectPanel panel) {
		// Asks for the focus inside the window and selects the name so typing replaces it.
		panel.nameField.requestFocusInWindow();
		panel.nameField.selectAll();
	}

	/**
	 * Prefills the fields from a profile (the one copied or edited).
	 */
	public void setInitial(Repository initial) {
		nameField.setText(initial.getName());
		methodBox.setSelectedItem(initial.getType());
		userField.setText(initial.getUser());
		hostField.setText(initial.getHost());
		portField.setText(initial.getPort() != null ? initial.getPort().toString() : "");
		pathField.setText(initial.getPath());
		passwordField.setText(initial.getPassword());
		proxyBox.setSelected(initial.isProxyEnabled());
	}

	/**
	 * The profile the confirmed dialog gave: the edited one or a new one.
	 */
	public Repository getProfile() {
		return result;
	}

	protected void attachListeners() {
		// Run later so the focus request comes after the dialog is shown.
		EdtUtil.invokeLater(new StartupTask(this));
	}

	protected JComponent createComponent() {
		GridLayoutBuilder p = new GridLayoutBuilder();
		p.addColumn();
		p.addGapColumn();
		p.addFillColumn();
		Object[][] rows = {
				{RepositoryProfileText.getProfileNameLabel(), nameField},
				{RepositoryProfileText.getAccessMethodLabel(), methodBox},
				{RepositoryProfileText.getUserNameLabel(), userField},
				{RepositoryProfileText.getServerNameLabel(), hostField},
				{RepositoryProfileText.getServerPortLabel(), portField},
				{RepositoryProfileText.getRepositoryPathLabel(), pathField},
				{RepositoryProfileText.getPasswordLabel(), passwordField},
				{RepositoryProfileText.getCvsLocationName(), locationField}};
		for (int i = 0; i < rows.length; i++) {
			// Gap rows only between rows, not before the first.
			if (i > 0) {
				p.addSmallGapRow();
			}
			int row = p.addRow();
			p.add(new JLabel(rows[i][0] + ":"), row, 0);
			// Column 1 is the gap column, so fields go in column 2.
			p.add((JComponent) rows[i][1], row, 2);
		}
		p.addSmallGapRow();
		p.add(proxyBox, p.addRow(), 2);
		// Fills the location once before showing; the listeners only react to later changes.
		updateLocation();
		return p.build();
	}

	/**
	 * Checks the fields and, if they pass, stores them in the edited profile or a new one.
	 */
	protected void checkInput() throws PrefsException {
		String name = trimmed(nameField.getText());
		if (name == null) {
			throw new PrefsException(nameField, RepositoryProfileText.getEnterProfileNameHint());
		}
		// Only another profile's name counts as a duplicate; the comparison is exact.
		if ((edited == null || !name.equals(edited.getName())) && names.containsName(name)) {
			throw new PrefsException(nameField, RepositoryProfileText.getDuplicateNameMessage());
		}
		String host = trimmed(hostField.getText());
		if (host == null) {
			throw new PrefsException(hostField, RepositoryProfileText.getServerNameHint());
		}
		Integer port = null;
		// The port is optional; an empty field gives null.
		if (trimmed(portField.getText()) != null) {
			try {
				// Trimmed before parsing, so " 2401 " is accepted.
				port = Integer.valueOf(portField.getText().trim());
			} catch (NumberFormatException e) {
				throw new PrefsException(portField, RepositoryProfileText.getInvalidCvsLocationMessage());
			}
		}
		String path = trimmed(pathField.getText());
		if (path == null) {
			throw new PrefsException(pathField, RepositoryProfileText.getRepositoryPathHint());
		}
		String user = trimmed(userField.getText());
		if (user == null) {
			throw new PrefsException(userField, RepositoryProfileText.getInvalidCvsLocationMessage());
		}

		// An edited profile is updated in place; otherwise a new one of the selected method is
		// made.
		Repository profile = edited != null ? edited : createProfile((ServerType) methodBox.getSelectedItem());
		String password = new String(passwordField.getPassword());
		// An edited profile keeps its entry in the password store; a new or copied one gets a new one.
		EntryHandle entry = edited != null ? edited.getPasswordEntry() : null;
		// An empty password clears the stored one and leaves the profile without a password entry.
		if (password.length() == 0) {
			if (entry != null) {
				((IdEntryTable) passwords).put(entry, null);
			}
			entry = null;
		} else {
			if (entry == null) {
				// A new or copied profile gets its password entry here.
				entry = context.getApplication().getProjectSet().getRoot();
			}
			((IdEntryTable) passwords).put(entry, password);
		}
		// Only reached when all checks passed, so a failed check leaves the profile as it was.
		profile.update(name, user, host, port, path, entry, proxyBox.isSelected());
		result = profile;
	}

	/** The trimmed text of a field, null if it is empty. */
	private static String trimmed(String text) {
		// A field of only spaces counts as empty.
		return Text.isEmpty(text) || text.trim().length() == 0 ? null : text.trim();
	}

	/**
	 * A new profile of the access method, bound to the password store so it saves its password.
	 */
	private Repository createProfile(ServerType type) {
		RevisionStore store = context.getApplication().getProjectSet();
		if (type == ServerType.EXT) {
			return new RequestContext(store);
		}
		if (type == ServerType.SSERVER) {
			return new SserverRepository(store);
		}
		// Any other method gives a pserver profile.
		return new PServerMethod(store);
	}

	private void updateLocation() {
		StringBuffer buffer = new StringBuffer();
		String method = ((ServerType) methodBox.getSelectedItem()).getName();
		int space = method.indexOf(' ');
		// Only the method name up to the first space goes into the location.
		buffer.append(':').append(space < 0 ? method : method.substring(0, space)).append(':');
		// "user@" only when a user is typed.
		if (userField.getText().length() > 0) {
			buffer.append(userField.getText()).append('@');
		}
		// Port and path follow with no separator: user "anon", host "h", port "2401", path "/repo"
		// give ":pserver:anon@h:2401/repo"; no port gives "h:/repo".
		buffer.append(hostField.getText()).append(':').append(portField.getText()).append(pathField.getText());
		locationField.setText(buffer.toString());
	}

	public void actionPerformed(ActionEvent e) {
		updateLocation();
	}

	public void insertUpdate(DocumentEvent e) {
		updateLocation();
	}

	public void removeUpdate(DocumentEvent e) {
		updateLocation();
	}

	public void changedUpdate(DocumentEvent e) {
		updateLocation();
	}
}
