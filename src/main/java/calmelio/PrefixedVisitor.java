package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Convenience superclass for visitors that emit each processed item prefixed
 * with the names of the nodes that enclose it.
 */
public abstract class PrefixedVisitor extends VisitableNode {

    private final List prefixes = new ArrayList();
    private final ValueFormatter formatter;

    protected abstract void emit(String modifiers, ActionId action);

    public PrefixedVisitor(ValueFormatter formatter) {
        super();
        this.formatter = (ValueFormatter) Checks.requireNonNull(formatter);
    }

    /**
     * Nested nodes "File" and "Open" give "File | Open | " followed by the display name.
     */
    public void process(ActionId action) {
        // First the prefixes, then the display name
        StringBuffer buffer = new StringBuffer();
        for (Iterator iter = prefixes.iterator(); iter.hasNext();) {        
            String prefix = (String) iter.next();
            buffer.append(prefix);
        }

        String displayName = formatter.format(action);
        // Strip a trailing line separator
        if (displayName.endsWith(Localizer.LINE_SEPARATOR)) {
            // Only one trailing line separator is removed.
            displayName = displayName.substring(0, displayName.length() - Localizer.LINE_SEPARATOR.length());
        }
        buffer.append(displayName);

        emit(buffer.toString(), action);
    }

    public void accept(Visitor visitor) {
        // Add the current display name to the prefix
        prefixes.add(new StringBuffer().append(visitor.getName()).append(" | ").toString());
        // The prefix is pushed only while the children are visited and popped after, so siblings
        // do not inherit it.
        super.accept(visitor);
        // remove again afterwards
        prefixes.remove(prefixes.size() - 1);
    }
}
