/*
 * A file status for modified files: it reports itself to a visitor through visitModified and
 * orders itself with the shared status comparison.
 */
package calmelio;

import javax.swing.Icon;

final class ModifiedState extends FileStatus2 {

    ModifiedState(String name, StatusCategory cat, Icon icon, boolean is) {
        super(name, cat, icon, is, null);
    }

    public void accept(StatusVisitor visitor) {
        visitor.visitModified();
    }

    public int compareTo(Object o) {
        return super.compareToStatus((FileStatus2) o);
    }
}
