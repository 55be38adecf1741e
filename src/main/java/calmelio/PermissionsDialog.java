/*
 * Shows a three-by-three grid of check boxes, one row per owner class and one column per right,
 * and converts between it and a FilePermissions2. The boxes are filled from the mode string of the
 * rights given to setPermissions and read back by building a mode string from them. A null rights
 * value shows the default rights.
 */
package calmelio;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks for the read, write and execute rights of the owner, the group and the others.
 */
public final class PermissionsDialog extends DialogRequest {
    private static final String[] CLASSES = {"u", "g", "o"};
    private static final String[] RIGHTS = {"r", "w", "x"};

    /**
     * Indexed as [class][right], with class 0..2 matching CLASSES (u, g, o) and right 0..2
     * matching RIGHTS (r, w, x).
     */
    private final JCheckBox[][] boxes = new JCheckBox[3][3];
    private JPanel panel;
    private FilePermissions2 permissions;

    public PermissionsDialog(ActionContext2 context) {
        Checks.requireNonNull(context);
        setTitle("Change Permissions");
        for (int cls = 0; cls < 3; cls++) {
            for (int right = 0; right < 3; right++) {
                boxes[cls][right] = new JCheckBox();
            }
        }
    }

    public JComponent getComponent() {
        if (panel == null) {
            // Four rows of four cells: a header row, then one row per class with its name label
            // and its three boxes, added in that order.
            panel = new JPanel(new GridLayout(4, 4, 5, 2));
            String[] columns = {"", "Read", "Write", "Execute"};
            for (int i = 0; i < columns.length; i++) {
                panel.add(new JLabel(columns[i]));
            }
            String[] rows = {"Owner", "Group", "Others"};
            for (int cls = 0; cls < 3; cls++) {
                panel.add(new JLabel(rows[cls]));
                for (int right = 0; right < 3; right++) {
                    panel.add(boxes[cls][right]);
                }
            }
        }
        return panel;
    }

    /** Shows these rights; <code>null</code> shows the default ones. */
    public void setPermissions(FilePermissions2 permissions) {
        this.permissions = permissions;
        // The mode string has the form "u=rw,g=r,o=r", and rightsOf picks the letters of one class
        // from it.
        String mode = (permissions != null ? permissions : FilePermissions2.DEFAULT_OWNER_READ).toCvsString();
        for (int cls = 0; cls < 3; cls++) {
            for (int right = 0; right < 3; right++) {
                // A box is checked when its letter occurs in the class's letters; for "g=rx" the
                // Read and Execute boxes of Group are checked.
                boxes[cls][right].setSelected(rightsOf(mode, cls).indexOf(RIGHTS[right]) >= 0);
            }
        }
    }

    /**
     * The rights as checked; the instance given to {@link #setPermissions} when they weren't
     * changed.
     */
    public FilePermissions2 getPermissions() {
        StringBuffer mode = new StringBuffer();
        for (int cls = 0; cls < 3; cls++) {
            // Owner with Read and Write, Group with Read and Others with nothing checked builds
            // "u=rw,g=r,o=", so a class with no rights keeps an empty part.
            mode.append(cls > 0 ? "," : "").append(CLASSES[cls]).append('=');
            for (int right = 0; right < 3; right++) {
                if (boxes[cls][right].isSelected()) {
                    mode.append(RIGHTS[right]);
                }
            }
        }
        FilePermissions2 checked = FilePermissions2.parse(mode.toString());
        // Returning the instance given to setPermissions when the parsed rights are equal lets a
        // caller see by identity that nothing changed.
        return checked.equals(permissions) ? permissions : checked;
    }

    /** The rights letters of one class in a mode like "u=rw,g=r,o=r". */
    private static String rightsOf(String mode, int cls) {
        // Expects the three parts in u, g, o order; a mode with fewer comma-separated parts makes
        // the index go out of bounds.
        String part = mode.split(",")[cls];
        return part.substring(part.indexOf('=') + 1);
    }
}
