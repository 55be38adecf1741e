/*
 * Edits the list of encodings a FileOptions offers, as comma separated text in one field. load
 * joins the stored names into the field. save splits the text, trims each name and skips empty
 * ones, and checks each name with EncodingChooser.isSupported. It stores null when no names
 * remain.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The encodings offered where files are converted (Modify|Change Encoding), as a comma separated
 * list; a name that Java doesn't support is refused.
 */
final class EncodingSelector {
	private final JLabel label = new JLabel(EncodingSettingsText.getCharsetsLabel());
	private final JTextField field = new JTextField(30);
	private final JComponent component;

	EncodingSelector(ComponentFactory factory) {
		label.setLabelFor(field);
		GridLayoutBuilder grid = new GridLayoutBuilder();
		grid.addColumn();
		grid.addGapColumn();
		grid.addFillColumn();
		grid.addRow();
		grid.add(label, 0, 0);
		grid.add(field, 0, 2);
		component = grid.build();
	}

	void load(FileOptions options) {
		StringBuffer text = new StringBuffer();
		for (Iterator it = options.getCharsets().getNames().iterator(); it.hasNext();) {
			// The separator goes only between names; for example, UTF-8 and US-ASCII give "UTF-8,
			// US-ASCII".
			text.append(text.length() > 0 ? ", " : "").append(it.next());
		}
		field.setText(text.toString());
	}

	void save(FileOptions options) throws PrefsException {
		List names = new ArrayList();
		// For example, "UTF-8, ,US-ASCII" gives the tokens "UTF-8", " " and "US-ASCII". The blank
		// one trims to empty and is skipped.
		for (StringTokenizer it = new StringTokenizer(field.getText(), ","); it.hasMoreTokens();) {
			String name = it.nextToken().trim();
			if (name.length() == 0) {
				continue;
			}
			if (!EncodingChooser.isSupported(name)) {
				// The first unsupported name throws before setCharsets runs, so the options keep
				// their previous list.
				throw new PrefsException(field, EncodingSettingsText.getUnknownEncodingMessage(name));
			}
			names.add(name);
		}
		options.setCharsets(names.isEmpty() ? null : new CharsetList(names));
	}

	void register(ComponentRegistry registry) {
		registry.register(label);
	}

	JComponent getComponent() {
		return component;
	}
}
