/*
 * XML "prop" element that keeps its "value" attribute in a field of its own, while other
 * attributes go to the base element. getAttributeNames always reports the fixed list key, value,
 * type, whichever attributes are actually set.
 */
package calmelio;

import java.util.Arrays;
import java.util.List;

final class PropElement extends XmlElement {
	private static final List KEYS
			= Arrays.asList(new String[] { "key", "value", "type" });
	private String value;
	
	public PropElement() {
		super("prop");
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public void setAttribute(String name, String attributeValue) {
		// The name comparison is case-sensitive, and a null name throws here.
		if (name.equals("value")) {
			setValue(attributeValue);
		} else {
			super.setAttribute(name, attributeValue);
		}
	}
	
	public String getAttribute(String name) {
		if (name.equals("value")) {
			return value;
		}
		return super.getAttribute(name);
	}
	
	public List getAttributeNames() {
		return KEYS;
	}
}
