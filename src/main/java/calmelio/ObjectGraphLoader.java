/*
 * Walks an XML object tree and builds a map from numeric ids to objects made by the factory;
 * lookupById and lookupByRef then resolve ids against that map. load must run first, since lookups
 * read only the map and return null for any id not in it. load requires the root to be an object
 * element. Each object element registers its id and then recurses into its children, and the walk
 * also descends through reference elements. A type name must start with @, and an id must be _ID_
 * followed by a number.
 */
package calmelio;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ObjectGraphLoader implements ObjectResolver {
    /**
     * Keys are Longs parsed from the id text, so _ID_7 and _ID_007 map to the same key, 7.
     */
    private final Map objectsById = new HashMap();
    private final ObjectFactory factory;

    public ObjectGraphLoader(ObjectFactory factory) {
        Checks.requireNonNull(factory);
        this.factory = factory;
    }

    /**
     * s1 must be _ID_ followed by a number, or an ObjectGraphException is thrown. For example,
     * _ID_12 looks up key 12.
     */
    public Content lookupById(String s, String s1, XmlElement element) throws ObjectGraphException {
        Long l = parseId(s1, "_ID_", element);
        return (Content) objectsById.get(l);
    }

    /**
     * Works like lookupById but with the _REF_ prefix, so _REF_12 finds the object registered
     * under _ID_12.
     */
    public Content lookupByRef(String s, String s1, XmlElement element) throws ObjectGraphException {
        Long l = parseId(s1, "_REF_", element);
        return (Content) objectsById.get(l);
    }

    public void load(FeedDocument document) throws XmlParseException {
        XmlElement root = document.getRoot();
        // Any other root type fails before the map is touched.
        if (!(root instanceof ObjElement)) {
            throw new ObjectGraphException("rootElement isn't an object!");
        }
        readObject((ObjElement) root);
    }

    private String stripRefPrefix(String s) {
        if (s.startsWith("@")) {
            return s.substring("@".length());
        }
        return null;
    }

    private Content createObject(String s, XmlElement element) throws XmlParseException {
        String s1 = stripRefPrefix(s);
        if (s1 == null) {
            throw new ObjectGraphException(new StringBuffer().
                    append("In element '").
                    append(element).
                    append("' type '").
                    append(s).
                    append("' not understood!").
                    toString());
        }
        return factory.create(s1);
    }

    private void readObject(ObjElement element) throws XmlParseException {
        // An element with no name, or one named _NULL_, is skipped together with all its children.
        if (element.getName() == null ||
                element.getName().equals("_NULL_")) {
            return;
        }
        try {
            // The element's name supplies the type and its id value supplies the _ID_ key. If this
            // throws SkipException, the element's children are left unread and the walk moves on
            // to the next sibling.
            registerId(element, element.getName(), element.getIdValue());
        } catch (SkipException e) {
            return;
        }
        readChildren(element);
    }

    private void registerId(XmlElement element, String s, String s1) throws XmlParseException {
        // Checked before parsing, so an id like _REF_3 in an object element gets the "Unknown id"
        // message rather than "Invalid id".
        if (!s1.startsWith("_ID_")) {
            throw new ObjectGraphException(new StringBuffer().
                    append("Unknown id '").
                    append(s1).
                    append("' in element '").
                    append(element).
                    append("'!").
                    toString());
        }
        Long l = parseId(s1, "_ID_", element);
        Object o = objectsById.get(l);
        // A duplicate id is rejected before the factory runs, so the object registered first for
        // an id stays in the map.
        if (o != null) {
            throw new ObjectGraphException(new StringBuffer().
                    append("In element '").
                    append(element).
                    append("' object '").
                    append(o).
                    append("' with same id '").
                    append(l).
                    append("' already exists!").
                    toString());
        }
        // The object is registered before its children are read, so it is already in the map while
        // the walk goes through them.
        objectsById.put(l, createObject(s, element));
    }

    private void readField(RefElement element) throws XmlParseException {
        // Reference elements named _NULL_ or ref end the descent: their children are not read.
        if (element.getName().equals("_NULL_")) {
            return;
        }
        if (element.getName().equals("ref")) {
            return;
        }
        readChildren(element);
    }

    private void readChildren(XmlElement element) throws XmlParseException {
        Iterator iterator = element.getChildren();
        while (iterator.hasNext()) {
            // Children that are neither object elements nor reference elements are passed over,
            // together with their subtrees.
            XmlElement child = (XmlElement) iterator.next();
            if (child instanceof ObjElement) {
                readObject((ObjElement) child);
            } else if (child instanceof RefElement) {
                readField((RefElement) child);
            }
        }
    }

    private Long parseId(String s, String s1, XmlElement element) throws ObjectGraphException {
        // With prefix _ID_, the text _ID_42 gives 42 and _ID_-3 gives -3. _ID_ on its own, _ID_4x,
        // or text without the prefix falls through to the exception.
        if (s.startsWith(s1)) {
            try {
                return Long.valueOf(s.substring(s1.length()));
            }
            catch (NumberFormatException e) {
            }
        }
        throw new ObjectGraphException(new StringBuffer().
            append("Invalid id '").
            append(s).
            append("' in element '").
            append(element).
            append("'!").
            toString());
    }

}
