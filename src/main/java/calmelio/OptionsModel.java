package calmelio;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The choice of a keyword substitution mode: one radio button a mode (<code>-kkv</code> is the
 * CVS default, <code>-kb</code> for binary files).
 */
final class OptionsModel {
	/**
	 * MODES and LABELS are parallel: LABELS[i] labels MODES[i] and buttons[i]. The two must change
	 * together, in the same order.
	 */
	private static final KeywordMode2[] MODES = { KeywordMode2.KEYWORD_VALUE, KeywordMode2.KEYWORD_VALUE_LIST,
			KeywordMode2.KEYWORDS, KeywordMode2.OPTIONS, KeywordMode2.VALUE, KeywordMode2.BLANK };
	private static final String[] LABELS = { "Keywords and values (-kkv, the default)",
			"Keywords, values and locker (-kkvl)", "Keywords only (-kk)", "Keep as in the file (-ko)",
			"Values only (-kv)", "Binary (-kb)" };

	private final JRadioButton[] buttons = new JRadioButton[MODES.length];
	/**
	 * One column, with as many rows as there are buttons.
	 */
	private final JPanel panel = new JPanel(new GridLayout(0, 1));

	OptionsModel() {
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < MODES.length; i++) {
			buttons[i] = new JRadioButton(LABELS[i]);
			group.add(buttons[i]);
			panel.add(buttons[i]);
		}
		// With one button selected from the start, the group always keeps exactly one selected.
		buttons[0].setSelected(true);
	}

	void register(ComponentRegistry registry) {
		for (int i = 0; i < buttons.length; i++) {
			registry.register(buttons[i]);
		}
	}

	JComponent getPanel() {
		return panel;
	}

	/** The chosen mode. */
	KeywordMode2 getValue() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				return MODES[i];
			}
		}
		// Reached only if no button is selected, which the initial selection prevents.
		return MODES[0];
	}

	/** Chooses the mode; <b>null</b> or an unknown one chooses the default. */
	void setValue(KeywordMode2 mode) {
		for (int i = 0; i < MODES.length; i++) {
			if (MODES[i] == mode) {
				buttons[i].setSelected(true);
				return;
			}
		}
		buttons[0].setSelected(true);
	}
}
