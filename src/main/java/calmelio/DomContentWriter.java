package calmelio;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the values of one object as children of its "obj" element (see {@link XmlStore} for the
 * format). The writers of nested objects share the mapping and the ids of objects already
 * written, so an object written twice is stored once and referenced afterwards.
 */
final class DomContentWriter implements XmlWriter {

	private final Document document;
	private final Element element;
	private final Mapping mapping;
	/** Object (by identity) to the id it was written under; shared by all writers of a file. */
	private final Map ids;

	private DomContentWriter(Document document, Element element, Mapping mapping, Map ids) {
		this.document = document;
		this.element = element;
		this.mapping = mapping;
		this.ids = ids;
	}

	/**
	 * Appends the given object as the root object of the document element.
	 */
	static void writeRoot(Document document, Content content, Mapping mapping) throws XmlParseException {
		// Each written document gets its own identity map, so ids restart at "1" and no object is
		// treated as already written from an earlier document.
		DomContentWriter writer = new DomContentWriter(document, document.getDocumentElement(), mapping, new IdentityHashMap());
		writer.element.appendChild(writer.createObjectElement(null, content));
	}

	public void writeBoolean(String key, boolean value) {
		addProperty(key, String.valueOf(value));
	}

	public void writeInt(String key, int value) {
		addProperty(key, String.valueOf(value));
	}

	public void writeLong(String key, long value) {
		addProperty(key, String.valueOf(value));
	}

	public void writeString(String key, String value) {
		addProperty(key, value);
	}

	public void writeObject(String key, Content value) throws XmlParseException {
		element.appendChild(createObjectElement(key, value));
	}

	public void writeList(String key, Collection values) throws XmlParseException {
		Element list = document.createElement(XmlStore.LIST);
		list.setAttribute(XmlStore.KEY, key);
		for (Iterator it = values.iterator(); it.hasNext();) {
			Object value = it.next();
			if (value instanceof String) {
				Element item = document.createElement(XmlStore.PROPERTY);
				item.setAttribute(XmlStore.VALUE, (String)value);
				list.appendChild(item);
			} else if (value == null || value instanceof Content) {
				// A null entry becomes an "obj" of the null type. The cast is only reached for
				// null or a Content.
				list.appendChild(createObjectElement(null, (Content)value));
			} else {
				// Only strings, Content objects and null can be list entries. Anything else stops
				// the whole write.
				throw new XmlParseException("Can't write list entry of " + value.getClass().getName() + " for '" + key + "'");
			}
		}
		element.appendChild(list);
	}

	private void addProperty(String key, String value) {
		Element property = document.createElement(XmlStore.PROPERTY);
		property.setAttribute(XmlStore.KEY, key);
		// A null value is stored as a property with no value attribute at all.
		if (value != null) {
			property.setAttribute(XmlStore.VALUE, value);
		}
		element.appendChild(property);
	}

	/**
	 * Creates the element of an object: null, a reference to an object written before, or the
	 * object with all its values.
	 */
	private Element createObjectElement(String key, Content content) throws XmlParseException {
		Element result = document.createElement(XmlStore.OBJECT);
		if (key != null) {
			result.setAttribute(XmlStore.KEY, key);
		}
		if (content == null) {
			result.setAttribute(XmlStore.TYPE, XmlStore.NULL_TYPE);
			return result;
		}
		// The map compares by identity, so two equal but distinct objects are each written in
		// full.
		String id = (String)ids.get(content);
		if (id != null) {
			result.setAttribute(XmlStore.TYPE, XmlStore.REF_TYPE);
			result.setAttribute(XmlStore.ID, id);
			return result;
		}
		String name = mapping.createKey(content);
		// Checked before an id is taken, so an object that can't be written uses up no id.
		if (name == null) {
			throw new XmlParseException("No element name registered for " + content.getClass().getName());
		}
		// Ids count up with the map size: the first object gets "1" and the third gets "3".
		// Entries are never removed, so ids stay unique.
		id = String.valueOf(ids.size() + 1);
		// Registered before its values are written, so a path that leads back to this object
		// writes a reference instead of recursing without end.
		ids.put(content, id);
		result.setAttribute(XmlStore.TYPE, XmlStore.TYPE_PREFIX + name);
		result.setAttribute(XmlStore.ID, id);
		// The nested writer shares the ids map, so references also work across nesting levels.
		content.writeTo(new DomContentWriter(document, result, mapping, ids));
		return result;
	}
}
