package calmelio;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the values of one object from the children of its "obj" element (see {@link XmlStore} for
 * the format). The readers of nested objects share the mapping and the objects already created, so
 * a reference resolves to the same instance as the object it points to.
 */
final class DomContentReader implements XmlReader {

	/**
	 * The element whose children hold this object's values; for the root reader, the document
	 * element.
	 */
	private final Element element;
	private final Mapping mapping;
	private final ParserOptions options;
	/** Id to the element that defines the object; shared by all readers of a file. */
	private final Map definitions;
	/** Id to the object created for it; shared by all readers of a file. */
	private final Map objects;
	/** Key to the first child element with that key, built on first use. */
	private Map children;

	private DomContentReader(Element element, Mapping mapping, ParserOptions options, Map definitions, Map objects) {
		this.element = element;
		this.mapping = mapping;
		this.options = options;
		this.definitions = definitions;
		this.objects = objects;
	}

	/**
	 * Reads the root object, the only "obj" child of the document element. Returns null when there
	 * is none.
	 */
	static Content readRoot(Element documentElement, Mapping mapping, ParserOptions options) throws XmlParseException {
		Element root = null;
		NodeList nodes = documentElement.getChildNodes();
		// Only element children named "obj" count; text and other nodes are skipped.
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element && XmlStore.OBJECT.equals(node.getNodeName())) {
				if (root != null) {
					// Two root objects make the file invalid rather than one being picked.
					throw new XmlParseException("More than one root object in <" + documentElement.getNodeName() + ">");
				}
				root = (Element)node;
			}
		}
		if (root == null) {
			// A document without root object reads as null, not as an error.
			return null;
		}
		Map definitions = new HashMap();
		// All definitions are gathered first, so a reference may point to an object defined later
		// in the file.
		collectDefinitions(root, definitions);
		DomContentReader reader = new DomContentReader(documentElement, mapping, options, definitions, new HashMap());
		// The root is resolved like any other object, so references to its id return it.
		return reader.resolve(root);
	}

	public boolean readBoolean(String key, boolean defaultValue) throws XmlParseException {
		// An absent property and one without value both give the default.
		Boolean value = readBoolean(key, (Boolean)null);
		return value == null ? defaultValue : value.booleanValue();
	}

	public Boolean readBoolean(String key, Boolean defaultValue) throws XmlParseException {
		Element property = getProperty(key);
		if (property == null) {
			return defaultValue;
		}
		String value = getValue(property);
		if (value == null) {
			// A present property without value gives null here, not the default.
			return null;
		}
		// Only the exact lowercase "true" and "false" are accepted; "TRUE" or " true" fail.
		if (value.equals("true")) {
			return Boolean.TRUE;
		}
		if (value.equals("false")) {
			return Boolean.FALSE;
		}
		throw new XmlParseException("Invalid boolean '" + value + "' for '" + key + "'");
	}

	public int readInt(String key, int defaultValue) throws XmlParseException {
		Integer value = readInteger(key, (Integer)null);
		return value == null ? defaultValue : value.intValue();
	}

	public Integer readInteger(String key, Integer defaultValue) throws XmlParseException {
		Element property = getProperty(key);
		if (property == null) {
			return defaultValue;
		}
		String value = getValue(property);
		if (value == null) {
			return null;
		}
		try {
			// Surrounding whitespace is allowed, e.g. " 42 " reads as 42; values beyond the int
			// range fail.
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			throw new XmlParseException("Invalid number '" + value + "' for '" + key + "'");
		}
	}

	public long readLong(String key, long defaultValue) throws XmlParseException {
		Element property = getProperty(key);
		if (property == null) {
			return defaultValue;
		}
		String value = getValue(property);
		if (value == null) {
			// Unlike readInteger, a property without value gives the default.
			return defaultValue;
		}
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			throw new XmlParseException("Invalid number '" + value + "' for '" + key + "'");
		}
	}

	public String readString(String key, String defaultValue) throws XmlParseException {
		Element property = getProperty(key);
		if (property == null) {
			return defaultValue;
		}
		// A present property without value gives null, not the default; the value is not trimmed.
		return getValue(property);
	}

	public Content readObject(String key, Content defaultValue) throws XmlParseException {
		// A child with this key but another tag makes getChild fail.
		Element child = getChild(key, XmlStore.OBJECT);
		if (child == null) {
			return defaultValue;
		}
		return resolve(child);
	}

	public void readList(String key, Collection target) throws XmlParseException {
		Element list = getChild(key, XmlStore.LIST);
		if (list == null) {
			// A missing list adds nothing and leaves the target as it was.
			return;
		}
		NodeList nodes = list.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (!(node instanceof Element)) {
				continue;
			}
			Element item = (Element)node;
			if (XmlStore.PROPERTY.equals(item.getNodeName())) {
				// A property item adds its value, null when it has none.
				target.add(getValue(item));
			} else if (XmlStore.OBJECT.equals(item.getNodeName())) {
				// A null object keeps its place as a null entry.
				if (isNull(item)) {
					target.add(null);
					continue;
				}
				Content content = resolve(item);
				// Skipped (ignored) entries are left out of the list.
				if (content != null) {
					target.add(content);
				}
			} else {
				// Any other element makes the list invalid.
				throw new XmlParseException("Unexpected element <" + item.getNodeName() + "> in list '" + key + "'");
			}
		}
	}

	private static boolean isNull(Element object) {
		String type = object.getAttribute(XmlStore.TYPE);
		// An "obj" without type attribute counts as null, like the explicit null type.
		return type.length() == 0 || type.equals(XmlStore.NULL_TYPE);
	}

	/**
	 * Returns the object of an "obj" element: null, the object a reference points to, or a new
	 * object read from the element. Objects already created for an id are returned as they are.
	 */
	private Content resolve(Element object) throws XmlParseException {
		if (isNull(object)) {
			return null;
		}
		String type = object.getAttribute(XmlStore.TYPE);
		String id = object.getAttribute(XmlStore.ID);
		if (type.equals(XmlStore.REF_TYPE)) {
			// A reference to an object already created returns that same instance.
			if (objects.containsKey(id)) {
				return (Content)objects.get(id);
			}
			Element definition = (Element)definitions.get(id);
			if (definition == null) {
				throw new XmlParseException("Reference to unknown object id '" + id + "'");
			}
			// Not created yet, so its definition is read now; if that type is skipped, null is
			// returned and each later reference tries again.
			return resolve(definition);
		}
		// Every type but null and reference must carry the prefix.
		if (!type.startsWith(XmlStore.TYPE_PREFIX)) {
			throw new XmlParseException("Invalid object type '" + type + "'");
		}
		// A definition already read through a reference is not read a second time.
		if (id.length() > 0 && objects.containsKey(id)) {
			return (Content)objects.get(id);
		}
		String name = type.substring(XmlStore.TYPE_PREFIX.length());
		Content content;
		try {
			content = mapping.createContent(name);
		} catch (XmlParseException e) {
			// Unknown types fail only in strict mode; otherwise the object is skipped and reads as
			// null.
			if (options.isStrict()) {
				throw e;
			}
			content = null;
		}
		// Also null when the mapping returns no object for the name.
		if (content == null) {
			return null;
		}
		// Registered before reading, so references from inside the object resolve to it.
		if (id.length() > 0) {
			objects.put(id, content);
		}
		try {
			// The nested reader shares definitions and objects, so ids resolve across the whole
			// file.
			content.readFrom(new DomContentReader(object, mapping, options, definitions, objects));
		} catch (RuntimeException e) {
			// Runtime failures inside readFrom are reported with the type name.
			throw new XmlParseException("Can't read object '" + name + "'", e);
		}
		return content;
	}

	private Element getProperty(String key) throws XmlParseException {
		return getChild(key, XmlStore.PROPERTY);
	}

	private Element getChild(String key, String tagName) throws XmlParseException {
		// The key index is built once per reader, on the first lookup.
		if (children == null) {
			children = new HashMap();
			NodeList nodes = element.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				// Children without key attribute, such as list items, are not indexed.
				if (node instanceof Element && ((Element)node).hasAttribute(XmlStore.KEY)) {
					String childKey = ((Element)node).getAttribute(XmlStore.KEY);
					// With duplicate keys the first child wins; later ones are never read.
					if (!children.containsKey(childKey)) {
						children.put(childKey, node);
					}
				}
			}
		}
		Element child = (Element)children.get(key);
		// The key must hold the tag asked for, e.g. a property read as an object is an error.
		if (child != null && !child.getNodeName().equals(tagName)) {
			throw new XmlParseException("Expected <" + tagName + "> for '" + key + "', found <" + child.getNodeName() + ">");
		}
		return child;
	}

	private static String getValue(Element property) {
		// A missing value attribute gives null, an empty one the empty string.
		return property.hasAttribute(XmlStore.VALUE) ? property.getAttribute(XmlStore.VALUE) : null;
	}

	private static void collectDefinitions(Element object, Map definitions) {
		// Only typed objects with an id are definitions; references and null objects are not.
		if (XmlStore.OBJECT.equals(object.getNodeName())
				&& object.getAttribute(XmlStore.TYPE).startsWith(XmlStore.TYPE_PREFIX)
				&& object.hasAttribute(XmlStore.ID)
				&& !definitions.containsKey(object.getAttribute(XmlStore.ID))) {
			// The first definition of an id in document order wins.
			definitions.put(object.getAttribute(XmlStore.ID), object);
		}
		NodeList nodes = object.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// All descendants are searched, so objects nested at any depth are found.
			if (nodes.item(i) instanceof Element) {
				collectDefinitions((Element)nodes.item(i), definitions);
			}
		}
	}
}
