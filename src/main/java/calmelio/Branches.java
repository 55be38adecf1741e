package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The branches of a file's log, built from the revision numbers and the symbolic names of an
 * <tt>rlog</tt> listing: a revision 1.2.2.1 lies on branch 1.2.2, which starts from 1.2; a
 * symbolic name of a "magic" number 1.2.0.2 names branch 1.2.2, one of an odd number (1.1.1) a
 * vendor branch, any other one tags a revision.
 */
final class Branches {
	/** Orders revision and branch numbers by their numeric components. */
	static final Comparator NUMBER_ORDER = new Comparator() {
		public int compare(Object o1, Object o2) {
			return compareNumbers((String) o1, (String) o2);
		}
	};

	private Branches() {
	}

	/**
	 * The branches of the log, the main trunk first, then by number; each with the nodes of its
	 * revisions, which carry their tags.
	 */
	public static List build(FileLog log) {
		Map branches = new HashMap();
		Map items = new HashMap();
		for (Iterator it = log.getRevisions().iterator(); it.hasNext();) {
			Revision2 revision = (Revision2) it.next();
			// All trunk revisions, such as 1.1, 1.2 and 2.1, share the one branch numbered "".
			Branch branch = branch(branches, branchOf(revision.getNumber()));
			ViewItem item = new ViewItem(revision, branch);
			branch.getItems().add(item);
			items.put(revision.getNumber(), item);
		}
		// The names are taken in sorted order. When several names point at one branch, the last in
		// that order keeps the branch's name, and tags are added alphabetically.
		for (Iterator it = new TreeMap(log.getSymbolicNames()).entrySet().iterator(); it.hasNext();) {
			Map.Entry name = (Map.Entry) it.next();
			String number = (String) name.getValue();
			String branchNumber = branchNumberOf(number);
			// A branch name creates its branch even when no revision lies on it, so such a branch
			// has no items. A tag whose revision is not in the log is dropped.
			if (branchNumber != null) {
				branch(branches, branchNumber).setName((String) name.getKey());
			} else if (items.containsKey(number)) {
				((ViewItem) items.get(number)).getTags().add(name.getKey());
			}
		}
		List result = new ArrayList(branches.values());
		// The trunk's "" splits into no parts, so it compares below every other number and sorts
		// first.
		Collections.sort(result, new Comparator() {
			public int compare(Object o1, Object o2) {
				return compareNumbers(((Branch) o1).getNumber(), ((Branch) o2).getNumber());
			}
		});
		for (Iterator it = result.iterator(); it.hasNext();) {
			Branch branch = (Branch) it.next();
			Collections.sort(branch.getItems(), new Comparator() {
				public int compare(Object o1, Object o2) {
					return compareNumbers(((ViewItem) o1).getRevision().getNumber(),
							((ViewItem) o2).getRevision().getNumber());
				}
			});
			// The base is the revision the branch number extends, e.g. 1.2.2 starts at item 1.2.
			// The trunk has no dot and gets no base, and a base revision missing from the log
			// stays null.
			int dot = branch.getNumber().lastIndexOf('.');
			if (dot > 0) {
				branch.setBase((ViewItem) items.get(branch.getNumber().substring(0, dot)));
			}
		}
		return result;
	}

	/**
	 * The main trunk of the graph the item belongs to, or null without an item.
	 */
	public static Branch find(ViewItem item) {
		if (item == null) {
			return null;
		}
		Branch branch = item.getRef();
		// Walks from base to base until it reaches a branch without one, which is the trunk.
		while (branch.getBase() != null) {
			branch = branch.getBase().getRef();
		}
		return branch;
	}

	/**
	 * The branch number of a symbolic name's number, or null if the name tags a revision.
	 */
	static String branchNumberOf(String number) {
		String[] parts = number.split("\\.");
		if (parts.length % 2 == 1) {
			return number;
		}
		if (parts.length >= 4 && parts[parts.length - 2].equals("0")) {
			return number.substring(0, number.lastIndexOf(".0.")) + number.substring(number.lastIndexOf('.'));
		}
		return null;
	}

	/** The number of the branch of a revision; empty for the main trunk (1.1, 1.2, 2.1, ...). */
	private static String branchOf(String revision) {
		int dot = revision.lastIndexOf('.');
		return revision.indexOf('.') == dot ? "" : revision.substring(0, dot);
	}

	private static Branch branch(Map branches, String number) {
		Branch branch = (Branch) branches.get(number);
		if (branch == null) {
			branch = new Branch(number);
			branches.put(number, branch);
		}
		return branch;
	}

	static int compareNumbers(String a, String b) {
		// The comparison is by number and part by part, so 1.10 sorts after 1.9. A prefix sorts
		// first, so 1.2 comes before 1.2.2. A part that is not a number throws
		// NumberFormatException.
		String[] x = a.length() == 0 ? new String[0] : a.split("\\.");
		String[] y = b.length() == 0 ? new String[0] : b.split("\\.");
		for (int i = 0; i < x.length && i < y.length; i++) {
			int c = Integer.parseInt(x[i]) - Integer.parseInt(y[i]);
			if (c != 0) {
				return c;
			}
		}
		return x.length - y.length;
	}
}
