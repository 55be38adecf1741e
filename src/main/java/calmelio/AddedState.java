/*
 * A file status for added files: it reports itself to a visitor through visitAdded and orders
 * itself with the shared status comparison.
 */
package calmelio;

import javax.swing.Icon;

final class AddedState extends FileStatus2 {

    AddedState(String name, StatusCategory category, Icon icon, boolean is) {
        super(name, category, icon, is, null);
    }

    public void accept(StatusVisitor visitor) {
        visitor.visitAdded();
    }

    public int compareTo(Object o) {
        return super.compareToStatus((FileStatus2) o);
    }
}
