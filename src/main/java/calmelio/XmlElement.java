package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An element of a parsed XML document: a name, attributes, text and child elements in document
 * order.
 */
public class XmlElement {

	private final String name;
	/**
	 * LinkedHashMap keeps attributes in the order first set; setting a name again replaces the
	 * value but keeps its place.
	 */
	private final Map attributes = new LinkedHashMap();
	private final List children = new ArrayList();
	private String text;

	public XmlElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the attribute value, or null when the element has no such attribute.
	 */
	public String getAttribute(String attributeName) {
		return (String)attributes.get(attributeName);
	}

	public void setAttribute(String attributeName, String value) {
		attributes.put(attributeName, value);
	}

	/**
	 * Returns the names of the attributes set on this element.
	 */
	public List getAttributeNames() {
		// A copy of the keys, so later setAttribute calls do not change a list already returned.
		return Collections.unmodifiableList(new ArrayList(attributes.keySet()));
	}

	/**
	 * Returns the text content, or null when the element holds no text.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void addChild(XmlElement child) {
		children.add(child);
	}

	/**
	 * Iterates over the direct child elements in document order.
	 */
	public Iterator getChildren() {
		// remove() on this iterator throws; only addChild changes the children.
		return Collections.unmodifiableList(children).iterator();
	}

	/**
	 * Returns the first direct child element of the given name, or null.
	 */
	public XmlElement getChild(String childName) {
		for (Iterator it = children.iterator(); it.hasNext();) {
			XmlElement child = (XmlElement)it.next();
			// Names match case-sensitively; among several children of the name the earliest added
			// wins.
			if (child.getName().equals(childName)) {
				return child;
			}
		}
		return null;
	}
}
