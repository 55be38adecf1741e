package calmelio;

import javax.swing.JComponent;

/**
 * Whether text files are transmitted in UTF-8 and converted from and to the server encoding.
 */
final class TransmissionOption {
	private final CheckOption option = new CheckOption(EncodingSettingsText.getUtf8TransmissionLabel());

	boolean isSelected() {
		return option.isSelected();
	}

	void setSelected(boolean selected) {
		option.setSelected(selected);
	}

	void register(ComponentRegistry registry) {
		option.register(registry);
	}

	JComponent createPanel(EmptyModel labels) {
		GridLayoutBuilder grid = new GridLayoutBuilder();
		// Three columns: labels, a gap and a fill column. The option sits in the single row below.
		grid.addColumn(0, labels);
		grid.addGapColumn();
		grid.addFillColumn();
		grid.addRow();
		grid.add(option.getComponent(), 0, 0, 1, 3);
		return grid.build();
	}
}
