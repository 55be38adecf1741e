/*
 * A file status for conflicting files: it reports itself to a visitor through visitConflict and
 * orders itself with the shared status comparison.
 */
package calmelio;

import javax.swing.Icon;

final class ConflictState extends FileStatus2 {

    ConflictState(String name, StatusCategory category, Icon icon, boolean is) {
        super(name, category, icon, is, null);
    }

    public void accept(StatusVisitor visitor) {
        visitor.visitConflict();
    }

    public int compareTo(Object o) {
        return super.compareToStatus((FileStatus2) o);
    }
}
