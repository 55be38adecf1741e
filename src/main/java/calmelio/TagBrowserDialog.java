package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The Tag Browser: the branches ({@link BranchInfo}) and tags of the files below a directory, as
 * the repository's logs name them, with the problems of the tag structure: a name that is a
 * branch in some files and a tag in others, and a branch that starts from different branches in
 * different files. Opened to pick a name, it offers only the names of its {@link BranchFilterMode}.
 */
final class TagBrowserDialog extends DialogRequest {
	private static final String TRUNK = "Trunk";

	/** Rows: {@link BranchInfo} for branches, String[] {name, revision} for tags. */
	private final List rows = new ArrayList();
	private final List problems = new ArrayList();
	private final BranchFilterMode mode;
	private final JTable table;
	private JPanel panel;

	TagBrowserDialog(List logs, BranchFilterMode mode) {
		this.mode = mode;
		setTitle("Tag Browser");
		collect(logs);
		table = new JTable(new AbstractTableModel() {
			public int getRowCount() {
				return rows.size();
			}

			public int getColumnCount() {
				// Four columns, matching the names in getColumnName.
				return 4;
			}

			public String getColumnName(int column) {
				return new String[] {"Name", "Type", "Revision", "Status"}[column];
			}

			public Object getValueAt(int row, int column) {
				Object value = rows.get(row);
				if (value instanceof BranchInfo) {
					BranchInfo branch = (BranchInfo) value;
					return new String[] {branch.getName(), branch.isVendorBranch() ? "Vendor Branch" : "Branch",
							branch.getRevision(), branch.getStatus()}[column];
				}
				String[] tag = (String[]) value;
				// Tag rows are {name, revision, status}.
				return new String[] {tag[0], "Tag", tag[1], tag[2]}[column];
			}
		});
		// Single selection, so getSelectedName names exactly one row.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/** The rows' names, in order. */
	public List getNames() {
		List names = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			// Column 0 is the name; branches come first, sorted by name, then tags, sorted by
			// name.
			names.add(table.getModel().getValueAt(i, 0));
		}
		return names;
	}

	/** The problems found in the tag structure. */
	public List getProblems() {
		return problems;
	}

	/** The picked name, or null. */
	public String getSelectedName() {
		int row = table.getSelectedRow();
		return row >= 0 ? (String) table.getModel().getValueAt(row, 0) : null;
	}

	public JComponent getComponent() {
		// Built once on the first call; problems found later are not shown.
		if (panel == null) {
			JTextArea problemText = new JTextArea(5, 40);
			problemText.setEditable(false);
			StringBuffer text = new StringBuffer();
			for (Iterator it = problems.iterator(); it.hasNext();) {
				text.append(it.next()).append('\n');
			}
			problemText.setText(problems.isEmpty() ? "No problems found in the tag structure." : text.toString());
			JScrollPane tableScroll = new JScrollPane(table);
			tableScroll.setPreferredSize(new Dimension(500, 250));
			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableScroll, new JScrollPane(problemText));
			// The table gets 80 percent of any extra height.
			split.setResizeWeight(0.8);

			JPanel buttons = new JPanel();
			// Only a dialog that picks a name has an OK button.
			if (mode != null) {
				JButton ok = new JButton(Localizer.getOkText());
				ok.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// OK with no row selected does nothing and leaves the dialog open.
						if (getSelectedName() != null) {
							performAction();
						}
					}
				});
				buttons.add(ok);
			}
			JButton close = new JButton(mode != null ? Localizer.getCancelText() : Localizer.getCloseText());
			close.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					select(1);
				}
			});
			buttons.add(close);
			panel = new JPanel(new BorderLayout());
			panel.add(split, BorderLayout.CENTER);
			panel.add(buttons, BorderLayout.SOUTH);
		}
		return panel;
	}

	/**
	 * Collects the branches and tags of the logs and the problems of their structure.
	 */
	private void collect(List logs) {
		// TreeMaps keep the names sorted for the rows; branchNumbers is only looked up.
		Map branchParents = new TreeMap();
		Map branchNumbers = new HashMap();
		Map tagRevisions = new TreeMap();
		for (Iterator it = logs.iterator(); it.hasNext();) {
			FileLog log = (FileLog) it.next();
			Map names = log.getSymbolicNames();
			// Built per file, so a branch's parent is named as it is in the same file.
			Map branchesByNumber = new HashMap();
			for (Iterator n = names.keySet().iterator(); n.hasNext();) {
				String name = (String) n.next();
				String number = branchNumber((String) names.get(name));
				if (number != null) {
					branchesByNumber.put(number, name);
				}
			}
			for (Iterator n = names.keySet().iterator(); n.hasNext();) {
				String name = (String) n.next();
				String revision = (String) names.get(name);
				String number = branchNumber(revision);
				if (number == null) {
					add(tagRevisions, name, revision);
					continue;
				}
				String base = number.substring(0, number.lastIndexOf('.'));
				String parentNumber = base.substring(0, base.lastIndexOf('.'));
				String parent = parentNumber.indexOf('.') < 0 ? TRUNK : (String) branchesByNumber.get(parentNumber);
				// A parent number with no branch name in this file is kept as the number itself.
				add(branchParents, name, parent != null ? parent : parentNumber);
				add(branchNumbers, name, number);
			}
		}
		DateFormat format = DateFormat.getDateInstance();
		for (Iterator it = branchParents.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			TreeSet parents = (TreeSet) branchParents.get(name);
			TreeSet numbers = (TreeSet) branchNumbers.get(name);
			// A number is shown only when it is the same in every file.
			String number = numbers.size() == 1 ? (String) numbers.first() : null;
			// A vendor branch has three parts and an odd third one: 1.1.1 is one, 1.2.2 is not.
			boolean vendor = number != null && number.split("\\.").length == 3 && Integer.parseInt(number.split("\\.")[2]) % 2 == 1;
			BranchInfo branch = new BranchInfo(name, number, "OK", null, null, vendor ? name : null, format);
			if (parents.size() > 1) {
				branch.setStatus("Starts from " + join(parents));
				problems.add("Branch " + name + " starts from different branches: " + join(parents) + ".");
			}
			// Checked last, so its status wins over "Starts from"; both problems are still listed.
			if (tagRevisions.containsKey(name)) {
				branch.setStatus("Also a tag");
				problems.add(name + " is a branch in some files and a tag in others.");
			}
			rows.add(branch);
		}
		for (Iterator it = tagRevisions.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			TreeSet revisions = (TreeSet) tagRevisions.get(name);
			// The problem itself is listed once, in the branch loop above.
			String status = branchParents.containsKey(name) ? "Also a branch" : "OK";
			// One revision in all files is shown as is; different revisions show as "(various)".
			rows.add(new String[] {name, revisions.size() == 1 ? (String) revisions.first() : "(various)", status});
		}
		// Filtered after the problems are gathered, so problems still name rows that are left out.
		if (mode != null) {
			for (Iterator it = rows.iterator(); it.hasNext();) {
				if (!mode.accepts(it.next() instanceof BranchInfo)) {
					it.remove();
				}
			}
		}
	}

	/**
	 * The branch number of a symbolic revision: of a magic branch number (1.2.0.2 gives 1.2.2) or
	 * of a vendor branch (1.1.1); null for a tag of a revision.
	 */
	private static String branchNumber(String revision) {
		String[] parts = revision.split("\\.");
		// An odd number of parts is already a branch number, such as 1.1.1.
		if (parts.length % 2 == 1) {
			return revision;
		}
		if (parts.length >= 4 && parts[parts.length - 2].equals("0")) {
			StringBuffer number = new StringBuffer();
			for (int i = 0; i < parts.length; i++) {
				if (i != parts.length - 2) {
					number.append(number.length() > 0 ? "." : "").append(parts[i]);
				}
			}
			return number.toString();
		}
		return null;
	}

	/**
	 * Keeps the distinct values of each key, sorted.
	 */
	private static void add(Map map, String key, String value) {
		TreeSet values = (TreeSet) map.get(key);
		if (values == null) {
			values = new TreeSet();
			map.put(key, values);
		}
		values.add(value);
	}

	/**
	 * The values, in sorted order, separated by commas.
	 */
	private static String join(TreeSet values) {
		StringBuffer text = new StringBuffer();
		for (Iterator it = values.iterator(); it.hasNext();) {
			text.append(text.length() > 0 ? ", " : "").append(it.next());
		}
		return text.toString();
	}

	/**
	 * Reads the logs of the files below the directory in the background, then shows the browser;
	 * with a mode, the picked name is put into the field.
	 */
	static void open(ActionContext2 context, BranchRef directory, final BranchFilterMode mode,
			final javax.swing.JTextField field) {
		final DialogDisplayer displayer = context.getDialogDisplayer();
		new RlogListingTask(context, directory) {
			protected void show(List logs) {
				TagBrowserDialog dialog = new TagBrowserDialog(logs, mode);
				// Without a field, as for the browse action, nothing is written back.
				if (Dialogs.answeredYes(dialog, displayer) && field != null) {
					field.setText(dialog.getSelectedName());
				}
			}
		}.submit();
	}

	/**
	 * Tag/Branch|Tag Browser...: the tags and branches of the files below the selected directory.
	 */
	static final class BrowseAction extends ActionBase {
		private final ActionContext2 context;

		BrowseAction(ActionContext2 context) {
			this.context = (ActionContext2) Checks.requireNonNull(context);
		}

		protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
			// Enabled exactly when the file list action would be.
			return new FileListWindow.ListAction(context).isEnabled(ctx, request);
		}

		protected void perform(ActionContext ctx, DiffRequest request) {
			// No mode and no field: the dialog only shows, with a Close button.
			open(context, request.getRemoteResource(), null, null);
		}
	}
}
