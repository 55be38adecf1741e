/*
 * Collects server message lines one at a time and hands them back as a single newline-joined
 * message, emptying the buffer. Before taking the message, callers can peek at the last lines or
 * drop them.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ServerMessageBuffer {
    private final List lines = new ArrayList();

    public ServerMessageBuffer() {
    }

    public String takeMessage() {
        // Needs at least four lines; when the last three equal a fixed three-line server
        // advertisement, those three are dropped.
        if (lines.size() > 3) {
            if ("Committed on the Free edition of March Hare Software CVSNT Server."
                    .equals(lines.get(lines.size() - 3))
                    && "Upgrade to CVS Suite for more features and support:"
                            .equals(lines.get(lines.size() - 2))
                    && "http://march-hare.com/cvsnt/"
                            .equals(lines.get(lines.size() - 1))) {
                lines.remove(lines.size() - 1);
                lines.remove(lines.size() - 1);
                lines.remove(lines.size() - 1);
            }
        }

        // A newline is written only between lines, never at the end.
        StringBuffer result = new StringBuffer(500);
        Iterator iter = lines.iterator();
        while (iter.hasNext()) {
            if (result.length() > 0) {
                result.append('\n');
            }

            result.append((String) iter.next());
        }

        // The buffer is cleared after joining, so each line is returned only once.
        lines.clear();
        return result.toString();
    }

    public void addLine(String line) {
        ArgChecks.checkNotNull((Object) line);
        lines.add(line);
    }

    public String lastLine() {
        if (lines.size() < 1) {
            // Null when the buffer is empty; secondLastLine likewise returns null with fewer than
            // two lines.
            return null;
        }
        return (String) lines.get(lines.size() - 1);
    }

    public String secondLastLine() {
        if (lines.size() < 2) {
            return null;
        }
        return (String) lines.get(lines.size() - 2);
    }

    public void removeLastLine() {
        int index = lines.size() - 1;
        if (index > 0) {
            lines.remove(index);
        }
    }

    public void removeLastPair() {
        int index = lines.size() - 1;
        if (index > 1) {
            lines.remove(index);
            lines.remove(index - 1);
        }
    }

    public void clear() {
        lines.clear();
    }
}
