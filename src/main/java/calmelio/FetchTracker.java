/*
 * Tracks which child elements of one XML element have been fetched by name, and warns about the
 * rest. The constructor indexes every child by name. fetchChild looks up a child and marks its
 * name as fetched, and reportUnfetched, called once fetching is done, lists the names still
 * pending.
 */
package calmelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class FetchTracker {
    private final XmlElement owner;
    private final Map childrenByName = new HashMap();
    private final List unfetchedNames = new ArrayList();

    public FetchTracker(XmlElement owner) {
        this.owner = owner;
        indexChildren(owner, childrenByName);
    }

    public XmlElement fetchChild(String name) {
        XmlElement child = (XmlElement)childrenByName.get(name);
        // List.remove drops one occurrence, so a name shared by two children stays pending after a
        // single fetch; the map holds only the last child with that name.
        unfetchedNames.remove(name);
        return child;
    }

    public void reportUnfetched(ProblemReporter reporter) {
        if (unfetchedNames.isEmpty()) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("The following child elements were not fetched by '");
        sb.append(owner);
        sb.append("':");

        for (String name : (List<String>) unfetchedNames) {
            XmlElement child = (XmlElement)childrenByName.get(name);
            sb.append("  ");
            sb.append(child);
        }

        reporter.report(new ConfigWarning(sb.toString()));
    }

    private void indexChildren(XmlElement parent, Map index) {
        Iterator children = parent.getChildren();
        while (children.hasNext()) {
            XmlElement child = (XmlElement)children.next();
            index.put(child.getName(), child);
            unfetchedNames.add(child.getName());
        }
    }
}
