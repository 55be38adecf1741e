package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** <p> Provides utility methods for dealing with {@link XmlElement}s. </p>
 */
public class XmlElements {

    /**
     * <p> Returns the value of an attribute. If the element has no such attribute, an exception is raised. </p>
     *
     * @param el the element to read from
     * @param attrName the attribute name, that should be returned
     * @return the value of the attribute
     * @throws XmlFormatException if an attribute with the name <code>attrName</code> is not present in the specied
     *         element
     * @pre attrName != null
     */
    public static String getAttribute(final XmlElement el, final String attrName)
            throws XmlFormatException {

        // A missing attribute throws instead of returning null.
        final String fqu = el.getAttribute(attrName);
        if (fqu == null) {
            throw new XmlFormatException(
                    new StringBuffer().append(
                            "Found no attribute with name '").append(attrName)
                            .append("'.").toString());
        }

        return fqu;
    }

    /**
     * <p> Fetches all child elements with the given name. </p>
     *
     * @param parent the element whose children should be read
     * @param targetElementName the name of the elements that should be returned
     * @return the list of all elements, matching the given name - <code>List&lt;XmlElement&gt;</code>
     * @pre parent != null
     * @pre targetElementName != null
     */
    public static List getElements(final XmlElement parent, final String targetElementName) {

        final List matchingEl = new ArrayList();

        // Only direct children are scanned, not descendants, in document order.
        final Iterator it = parent.getChildren();
        while (it.hasNext()) {
            final XmlElement current = (XmlElement) it.next();

            final String currentLn = current
                    .getName();
            // Names are compared exactly, so case must match.
            if (currentLn.equals(targetElementName)) {
                matchingEl.add(current);
            }
        }

        return matchingEl;
    }


    /** <p> Fetches the single child element with a given name from the specified element. </p>
     *
     * @param containingEl the element from which the sub-element is requested
     * @param localName the name of the sub-element to be fetched
     * @return the only matching sub-element
     *
     * @throws XmlFormatException if not exactly one element with the given name is found inside of
     *         <code>containingEl</code>
     *
     * @pre containingEl != null
     * @pre localName != null
     */
    public static XmlElement getSingleElement(final XmlElement containingEl, final String localName)
            throws XmlFormatException {

        final List el = getElements(containingEl, localName);

        // Zero matches and several matches both fail with the same message.
        if (el.size() != 1) {
            throw new XmlFormatException(
                    new StringBuffer().append(
                            "Expected exactly one element with name '").append(localName).append("'.").toString());
        }

        return (XmlElement) el.get(0);
    }

}
