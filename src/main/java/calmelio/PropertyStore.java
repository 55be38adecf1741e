package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the properties a {@link Content} writes, by name, and reads them back: it is the
 * {@link XmlWriter} and {@link XmlReader} of an in-memory copy. Nested contents and lists of
 * contents are handed to the subclass, which decides how they are stored and read back.
 */
public abstract class PropertyStore implements XmlWriter, XmlReader {

  /**
   * LinkedHashMap keeps the order of writing, which getPropertyValues returns.
   */
  private final Map properties = new LinkedHashMap();
  private final Logger log;

  protected PropertyStore(Logger log) {
    this.log = (Logger) Checks.requireNonNull(log);
  }

  //
  // storage
  //

  /**
   * The stored value, or null if the property was not written (or written as null).
   *
   * @throws XmlParseException if the value is not of the expected class
   */
  protected Object getProperty(String name, Class expected) throws XmlParseException {
    Object value = properties.get(name);
    // A stored null passes as any class, so readers fall back to their default.
    if (value != null && !expected.isInstance(value)) {
      throw new XmlParseException("Property '" + name + "' is a " + value.getClass().getName()
          + ", not a " + expected.getName());
    }
    return value;
  }

  protected boolean hasProperty(String name) {
    return properties.containsKey(name);
  }

  /** Stores the value; writing a property a second time replaces it and is logged. */
  protected void setProperty(String name, Object value) {
    // A second write is only logged; the later value wins and keeps the first write's position in
    // the order.
    if (properties.containsKey(name)) {
      log.warn("Property '" + name + "' written twice.");
    }
    properties.put(name, value);
  }

  /** The stored values in the order they were written. */
  protected Collection getPropertyValues() {
    // A copy, so changes to the result do not reach the store.
    return new ArrayList(properties.values());
  }

  //
  // contents, as stored by the subclass
  //

  public abstract void setContent(String propertyName, Content data) throws XmlParseException;

  public abstract void setContentReference(String propertyName, Content data)
      throws XmlParseException;

  public abstract void setCollection(String propertyName, Collection data)
      throws XmlParseException;

  public abstract void setContentCollection(String propertyName, Collection data)
      throws XmlParseException;

  protected abstract Content getClonedContent(String propertyName) throws XmlParseException;

  protected abstract Collection getClonedCollection(String propertyName, ValueType converter)
      throws XmlParseException;

  //
  // XmlWriter
  //

  public void writeBoolean(String key, boolean value) {
    setProperty(key, Boolean.valueOf(value));
  }

  public void writeInt(String key, int value) {
    // Stored boxed, so readInt finds an Integer; a key written with writeLong makes readInt throw
    // XmlParseException.
    setProperty(key, new Integer(value));
  }

  public void writeLong(String key, long value) {
    setProperty(key, new Long(value));
  }

  public void writeString(String key, String value) {
    setProperty(key, value);
  }

  /** A nested object belongs to the writing one. */
  public void writeObject(String key, Content value) throws XmlParseException {
    setContent(key, value);
  }

  /** A list holding contents is a list of owned contents; any other list holds plain values. */
  public void writeList(String key, Collection values) throws XmlParseException {
    // A null or empty list goes to setCollection, since it holds no content.
    if (values != null && holdsContents(values)) {
      setContentCollection(key, values);
    }
    else {
      setCollection(key, values);
    }
  }

  //
  // XmlReader
  //

  public boolean readBoolean(String key, boolean defaultValue) throws XmlParseException {
    Boolean value = (Boolean) getProperty(key, Boolean.class);
    return value != null ? value.booleanValue() : defaultValue;
  }

  public Boolean readBoolean(String key, Boolean defaultValue) throws XmlParseException {
    Boolean value = (Boolean) getProperty(key, Boolean.class);
    return value != null ? value : defaultValue;
  }

  public int readInt(String key, int defaultValue) throws XmlParseException {
    Integer value = (Integer) getProperty(key, Integer.class);
    return value != null ? value.intValue() : defaultValue;
  }

  public Integer readInteger(String key, Integer defaultValue) throws XmlParseException {
    Integer value = (Integer) getProperty(key, Integer.class);
    return value != null ? value : defaultValue;
  }

  public long readLong(String key, long defaultValue) throws XmlParseException {
    Long value = (Long) getProperty(key, Long.class);
    return value != null ? value.longValue() : defaultValue;
  }

  public String readString(String key, String defaultValue) throws XmlParseException {
    String value = (String) getProperty(key, String.class);
    return value != null ? value : defaultValue;
  }

  public Content readObject(String key, Content defaultValue) throws XmlParseException {
    // Checks presence, not value: a key stored as null still goes to the subclass.
    if (!hasProperty(key)) {
      return defaultValue;
    }
    return getClonedContent(key);
  }

  public void readList(String key, Collection target) throws XmlParseException {
    Collection stored = (Collection) getProperty(key, Collection.class);
    // A missing key or a null list leaves target unchanged.
    if (stored == null) {
      return;
    }
    // Elements are checked the same way as when written, so a list is read back with the converter
    // for the kind it was written as.
    ValueType type = holdsContents(stored) ? (ValueType) ValueTypes.OWNED : ValueTypes.PLAIN;
    // Adds to whatever target already holds; it is not cleared first.
    target.addAll(getClonedCollection(key, type));
  }

  /** Whether an element is a content, or a store standing for one. */
  private static boolean holdsContents(Collection values) {
    for (Iterator i = values.iterator(); i.hasNext();) {
      Object element = i.next();
      // One such element is enough; the whole list then counts as contents, even if other elements
      // are plain values.
      if (element instanceof Content || element instanceof PropertyStore) {
        return true;
      }
    }
    return false;
  }
}
