package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * An editable list of text items, one a line; empty lines are left out.
 */
final class StatusList {
	private final JTextArea area = new JTextArea(8, 30);
	private final JScrollPane scroller = new JScrollPane(area);

	/** Registers the list's components; before it is placed in a layout. */
	void setDisplayed(ComponentRegistry registry) {
		registry.register(area);
		registry.finish();
	}

	JComponent getComponent() {
		return scroller;
	}

	void setItems(List items) {
		StringBuffer text = new StringBuffer();
		for (Iterator it = items.iterator(); it.hasNext();) {
			// Every item ends with a newline, the last one too; getItems drops the resulting empty
			// line.
			text.append(it.next()).append('\n');
		}
		area.setText(text.toString());
	}

	List getItems() {
		List items = new ArrayList();
		// StringTokenizer skips empty tokens, so runs of newlines yield no items; for example
		// "a\n\n b \n" gives [a, b].
		for (StringTokenizer lines = new StringTokenizer(area.getText(), "\n"); lines.hasMoreTokens();) {
			String line = lines.nextToken().trim();
			// A line of blanks is empty once trimmed and is left out.
			if (line.length() > 0) {
				items.add(line);
			}
		}
		return items;
	}
}
