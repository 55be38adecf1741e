package calmelio;

import java.nio.charset.Charset;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The encoding of the text exchanged with the server: the platform default or a named one, typed
 * or picked from the encodings that Java supports. An unknown name is refused.
 */
final class EncodingChooser {
	private final JLabel label = new JLabel(EncodingSettingsText.getServerEncodingLabel());
	private final JComboBox box = new JComboBox();

	EncodingChooser() {
		// This entry comes first and stands for null in setEncoding and getEncoding.
		box.addItem(EncodingSettingsText.getPlatformDefault());
		for (Iterator it = Charset.availableCharsets().keySet().iterator(); it.hasNext();) {
			box.addItem(it.next());
		}
		// Editable, so a name missing from the list can be typed; getEncoding checks it.
		box.setEditable(true);
		label.setLabelFor(box);
	}

	/** @param encoding the name, or <b>null</b> for the platform default */
	void setEncoding(String encoding) {
		box.setSelectedItem(encoding != null ? encoding : EncodingSettingsText.getPlatformDefault());
	}

	/** @return the name, or <b>null</b> for the platform default */
	String getEncoding() throws PrefsException {
		// Read from the editor rather than the selection, so typed text that was not yet committed
		// is taken too.
		Object item = box.getEditor().getItem();
		String name = item != null ? item.toString().trim() : "";
		// Blank text and the default label both mean the platform default, returned as null.
		if (name.length() == 0 || name.equals(EncodingSettingsText.getPlatformDefault())) {
			return null;
		}
		if (!isSupported(name)) {
			throw new PrefsException(box, EncodingSettingsText.getUnknownEncodingMessage(name));
		}
		return name;
	}

	void registerWidgets(ComponentRegistry registry) {
		registry.register(label);
	}

	JComponent createPanel(EmptyModel labels) {
		GridLayoutBuilder grid = new GridLayoutBuilder();
		grid.addColumn(0, labels);
		grid.addGapColumn();
		grid.addColumn();
		grid.addRow();
		grid.add(label, 0, 0);
		grid.add(box, 0, 2);
		return grid.build();
	}

	static boolean isSupported(String name) {
		try {
			// An illegal name, such as one containing a space, makes isSupported throw an
			// IllegalArgumentException; that counts as unsupported.
			return Charset.isSupported(name);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
