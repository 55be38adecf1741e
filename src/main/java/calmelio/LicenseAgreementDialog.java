/*
 * Shows the license agreement under a welcome heading, with a checkbox and the buttons Continue
 * and Exit; accept builds the dialog and hands it to the displayer, and the result that comes back
 * decides the answer. Continue starts disabled and is enabled only while the box is ticked. Its
 * press selects 2, the one result accept counts as acceptance, while Exit selects 1.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The license agreement shown on the first start: the user either accepts it (tick the box,
 * then Continue) or exits the program.
 */
public final class LicenseAgreementDialog extends DialogRequest {
	private static final Logger logger = LogFactory.getLogger("sm.setup");

	private final String productName;

	private LicenseAgreementDialog(String productName) {
		this.productName = productName;
		setTitle(LicenseStrings.getLicenseAgreementTitle());
	}

	/**
	 * Shows the agreement.
	 *
	 * @return whether the user accepted it; false when he chose Exit or closed the window
	 */
	public static boolean accept(DialogDisplayer displayer, String productName) {
		// Any result other than 2, including the 1 that Exit selects, yields false.
		return displayer.show(new LicenseAgreementDialog(productName)) == 2;
	}

	public JComponent getComponent() {
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(WrappedTextArea.create(LicenseStrings.getWelcomeMessage(productName), ColorResources.heading(), 500),
				BorderLayout.NORTH);

		JEditorPane text = new JEditorPane();
		text.setEditable(false);
		// The lookup goes through ProductInfo's class, so the leading slash resolves the name from
		// the classpath root instead of ProductInfo's package.
		URL url = ProductInfo.class.getResource("/license.html");
		// A missing or unreadable agreement is only logged, so the dialog still opens with an
		// empty text pane and the user can still accept.
		if (url != null) {
			try {
				text.setPage(url);
			} catch (IOException e) {
				logger.warn("Could not read the license agreement " + url, e);
			}
		} else {
			logger.warn("The license agreement /license.html is missing.");
		}
		JScrollPane scroll = new JScrollPane(text);
		scroll.setPreferredSize(new Dimension(500, 300));
		panel.add(scroll, BorderLayout.CENTER);

		final JCheckBox agree = new JCheckBox(LicenseStrings.getAgreementCheckboxText());
		final JButton continueButton = new JButton(Localizer.toButtonLabel("Continue"));
		// Starting disabled means accepting needs the tick first; the listener below also disables
		// Continue again when the box is unticked.
		continueButton.setEnabled(false);
		agree.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				continueButton.setEnabled(agree.isSelected());
			}
		});
		continueButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				select(2);
			}
		});
		JButton exitButton = new JButton(LicenseStrings.getExitButtonText());
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				select(1);
			}
		});

		// The checkbox sits above the button row, both under the scrolling agreement text.
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(agree, BorderLayout.NORTH);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(continueButton);
		buttons.add(exitButton);
		bottom.add(buttons, BorderLayout.SOUTH);
		panel.add(bottom, BorderLayout.SOUTH);
		return panel;
	}
}
