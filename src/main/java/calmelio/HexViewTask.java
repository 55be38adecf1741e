package calmelio;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Shows the lines of the built-in viewer (a hex dump or rlog entries) in a window titled by the
 * file; runs on the event thread.
 */
final class HexViewTask implements Runnable {
	private final EditorSettings settings;
	private final TextViewSettings view;
	private final File file;
	private final List lines;
	private final DialogDisplayer displayer;

	HexViewTask(EditorSettings settings, TextViewSettings view, File file, List lines, DialogDisplayer displayer) {
		this.settings = settings;
		this.view = view;
		this.file = (File) Checks.requireNonNull(file);
		this.lines = (List) Checks.requireNonNull(lines);
		this.displayer = displayer;
	}

	public void run() {
		StringBuffer text = new StringBuffer();
		for (Iterator it = lines.iterator(); it.hasNext();) {
			text.append(it.next()).append('\n');
		}
		JTextArea area = new JTextArea(text.toString(), 25, 80);
		area.setEditable(false);
		area.setFont(ColorResources.monospaceFont());
		area.setCaretPosition(0);
		JFrame window = new JFrame(file.getName() + " - " + file.getParent());
		window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		window.getContentPane().add(new JScrollPane(area));
		window.pack();
		window.setLocationByPlatform(true);
		window.setVisible(true);
	}
}
