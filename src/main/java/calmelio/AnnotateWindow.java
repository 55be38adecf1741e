/*
 * Shows an Annotation in a five-column table of line number, revision, author, date and text.
 * Before the table is built, rankByAge gives each distinct revision an age from 0 (oldest) to 1
 * (newest). The cell renderer paints each unselected row with getAgeColor, which blends white
 * toward NEWEST by that age. createPanel wraps the table in a scroll pane, createMenuBar offers a
 * File menu holding only Close, and onAttached sets the window title.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The window of an annotated file: each line with the revision, author and date of its last
 * change, coloured by age (the lines of the newest revision strongest, those of the oldest
 * white).
 */
final class AnnotateWindow extends DialogSource {
	/**
	 * The column order matches the switch in getValueAt. With AUTO_RESIZE_LAST_COLUMN, the Text
	 * column takes any width the table gains or loses.
	 */
	private static final String[] COLUMNS = {"Line", "Revision", "Author", "Date", "Text"};
	private static final Color NEWEST = new Color(255, 170, 90);

	private final Annotation annotation;
	private final String title;
	/** Revision number to its age, from 0 for the oldest to 1 for the newest. */
	private final Map ages = new HashMap();
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final JTable table;

	AnnotateWindow(Annotation annotation, String title, DialogDisplayer displayer) {
		super(displayer);
		this.annotation = (Annotation) Checks.requireNonNull(annotation);
		this.title = (String) Checks.requireNonNull(title);
		// This fills ages before the table exists, so every row has an age by the time it is
		// painted.
		rankByAge();
		table = new JTable(new AbstractTableModel() {
			public int getRowCount() {
				return AnnotateWindow.this.annotation.getLines().size();
			}

			public int getColumnCount() {
				return COLUMNS.length;
			}

			public String getColumnName(int column) {
				return COLUMNS[column];
			}

			public Object getValueAt(int row, int column) {
				AnnotatedLine line = (AnnotatedLine) AnnotateWindow.this.annotation.getLines().get(row);
				switch (column) {
				case 0:
					// Line numbers start at 1, from the 0-based row index.
					return String.valueOf(row + 1);
				case 1:
					return line.getRevision();
				case 2:
					return line.getAuthor();
				case 3:
					// A line whose date could not be read shows an empty cell.
					return line.getDate() != null ? dateFormat.format(line.getDate()) : "";
				default:
					return line.getText();
				}
			}
		});
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
					boolean focused, int row, int column) {
				super.getTableCellRendererComponent(t, value, selected, focused, row, column);
				// Selected rows keep the selection background the superclass set, so the selection
				// stays visible over the age colours.
				if (!selected) {
					setBackground(getAgeColor(row));
				}
				return this;
			}
		});
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// Only Line, Revision, Author and Date get preferred widths; Text is left to the resize
		// mode.
		int[] widths = {50, 70, 90, 90};
		for (int i = 0; i < widths.length; i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
		}
	}

	/** The revisions ordered by date, then number; each gets its place as age. */
	private void rankByAge() {
		List revisions = new ArrayList();
		final Map dates = new HashMap();
		for (Iterator it = annotation.getLines().iterator(); it.hasNext();) {
			AnnotatedLine line = (AnnotatedLine) it.next();
			// The first line of a revision supplies its date, and later lines of the same revision
			// are skipped, so each revision is listed once.
			if (!dates.containsKey(line.getRevision())) {
				revisions.add(line.getRevision());
				dates.put(line.getRevision(), line.getDate());
			}
		}
		Collections.sort(revisions, new Comparator() {
			public int compare(Object o1, Object o2) {
				java.util.Date d1 = (java.util.Date) dates.get(o1);
				java.util.Date d2 = (java.util.Date) dates.get(o2);
				// When either date is missing, the dates count as equal and the revision numbers
				// decide the order.
				int c = d1 != null && d2 != null ? d1.compareTo(d2) : 0;
				return c != 0 ? c : Branches.compareNumbers((String) o1, (String) o2);
			}
		});
		for (int i = 0; i < revisions.size(); i++) {
			// The age is i/(n-1); for example, three revisions get 0, 0.5 and 1. A single revision
			// gets 1, so it shows as the newest instead of dividing by zero.
			ages.put(revisions.get(i), new Double(revisions.size() == 1 ? 1 : (double) i / (revisions.size() - 1)));
		}
	}

	/** The background of the row: white blended towards the colour of the newest by the age. */
	Color getAgeColor(int row) {
		AnnotatedLine line = (AnnotatedLine) annotation.getLines().get(row);
		// Every line's revision is a key in ages, because rankByAge went through all the lines.
		double age = ((Double) ages.get(line.getRevision())).doubleValue();
		return new Color(blend(255, NEWEST.getRed(), age), blend(255, NEWEST.getGreen(), age),
				blend(255, NEWEST.getBlue(), age));
	}

	private static int blend(int from, int to, double share) {
		// The share goes from 0 (from) to 1 (to). For example, at age 0.5 green is 255 + (170 -
		// 255) * 0.5 = 212.5, which rounds to 213, and blue is 255 - 82.5 = 172.5, which rounds to
		// 173.
		return (int) Math.round(from + (to - from) * share);
	}

	public JTable getTable() {
		return table;
	}

	protected JComponent createPanel() {
		JScrollPane pane = new JScrollPane(table);
		pane.setPreferredSize(new Dimension(800, 500));
		return pane;
	}

	protected JMenuBar createMenuBar() {
		ActionGroup definitions = new ActionGroup();
		ManagedWindow.registerCloseAction(definitions);
		ActionRegistry actions = new ActionRegistry();
		// The Close item asks the window to close rather than disposing of it directly.
		actions.register(ManagedWindow.closeAction, new MenuAction() {
			public void perform() {
				getWindow().requestClose();
			}
		}, definitions);
		ToolbarModel file = new ToolbarModel(MenuNames.getFileMenu());
		file.add(ManagedWindow.closeAction);
		JMenuBar bar = new JMenuBar();
		bar.add(file.createMenu(actions, null));
		return bar;
	}

	protected JComponent createContent() {
		return null;
	}

	protected void onAttached() {
		getWindow().setTitle("Annotate: " + title);
		super.onAttached();
	}
}
