/*
 * Deep-copies a Content graph in two passes. First init makes the source write its properties into
 * this store, where each owned nested content becomes a nested cloner that shares this map and
 * tracker, while references and plain collections are kept as given. Then execute walks all stored
 * values and nested cloners to map every source content to a fresh instance from the factory, and
 * has each instance read its properties back. Owned children are cloned recursively, and a
 * reference is redirected to its clone if its target was mapped. init must run once, before
 * execute.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ObjectCloner
    extends PropertyStore
{
    private final Content source;
    private final ObjectMap map;
    private final CloneTracker convention;
    private final Mapping factory;
    private boolean initialized;

    /**
     * A null source returns null, but the converter must be non-null even then; checked parse
     * errors are rethrown unchecked.
     */
    public static Content clone(Content source, Mapping converter)
    {
        Checks.requireNonNull(converter);

        if (source == null) return null;

        try {
            ObjectCloner co = new ObjectCloner(source, converter, defaultLog);
            co.init();
            return co.execute();
        } catch (XmlParseException e) {
            throw new XmlParseRuntimeException(e);
        }
    }

    protected ObjectCloner(Content source, Mapping keyGenerator, Logger log)
    {
        this(source, null, new CloneTracker(), keyGenerator, log);
    }

    protected ObjectCloner(Content source, ObjectMap existing, CloneTracker convention,
                           Mapping keyGenerator, Logger log)
    {
        super(log);
        this.source = (Content)Checks.requireNonNull(source);
        this.convention = convention;
        this.factory = (Mapping)Checks.requireNonNull(keyGenerator);
        // Every source is registered, the root and each nested one, since nested cloners come
        // through this constructor too.
        convention.register(source);

        // Only the root makes a new map; nested cloners get the parent's, so one source-to-clone
        // table serves the whole graph.
        if (existing == null)
            existing = new ObjectMap(new HashMap());

        map = existing;
    }

    protected Content getClonedContent(String propertyName) throws XmlParseException
    {
        // expected type of the stored property
        Class c = objectClass;

        // The Object class is derived lazily from an array's component type and cached in a static
        // field; concurrent first calls just store the same value.
        if (c == null)
            objectClass = c = new Object[0].getClass().getComponentType();

        return cloneElement(getProperty(propertyName, c));
    }


    protected Content getReferencedContent(String propertyName) throws XmlParseException
    {
        // expected type of the stored property
        Class c = objectClass;

        if (c == null)
            objectClass = c = new Object[0].getClass().getComponentType();

        return cloneElement(getProperty(propertyName, c));
    }




    protected Collection getClonedCollection(String propertyName, ValueType converter)
        throws XmlParseException
    {
        // expected type of the stored property
        Class c = collectionClass;

        if (c == null)
            collectionClass = c = new Collection[0].getClass().getComponentType();

        Collection value = (Collection)getProperty(propertyName, c);

        if (value == null) return null;

        List result = new ArrayList(value.size());

        // Content collections are cloned element by element; other collections are only checked
        // against the converter.
        if (converter instanceof ContentType)
        {
            for (Iterator i = value.iterator(); i.hasNext(); )
                result.add(cloneElement(i.next()));

        } else {
            // other values are only checked, not cloned
            Object element = null;

            for (Iterator i = value.iterator(); i.hasNext(); )
            {
                element = i.next();

                if (!converter.isCompatible(element))
                {
                    throw new XmlParseException("Object '" + element
                                + "' is not compatible to " + converter.toString());
                }
            }

            // Checked elements are copied into the new list as they are, so it shares them with
            // the stored collection.
            result.addAll(value);
        }

        return result;
    }


    public void setCollection(String propertyName, Collection data)
        throws XmlParseException
    {
        convention.track(data, ValueTypes.PLAIN);
        // A copy is stored, so later changes to the caller's collection are not seen.
        setProperty(propertyName, data != null ? (Object)new ArrayList(data) : (Object)null);
    }


    public void setContentCollection(String propertyName, Collection data)
        throws XmlParseException
    {
        convention.track(data, ValueTypes.OWNED);

        if (data == null)
        {
            setProperty(propertyName, (Object)null);

        } else {
            ArrayList clones = new ArrayList(data.size());

            for (Iterator i = data.iterator(); i.hasNext(); )
            {
                // Each owned element becomes a nested cloner; a null element stays null.
                clones.add(cloneIfNeeded((Content)i.next(), ValueTypes.OWNED));
            }

            setProperty(propertyName, (Object)clones);
        }
    }


    public void setContent(String propertyName, Content data)
        throws XmlParseException
    {
        convention.track(data, ValueTypes.OWNED);
        setProperty(propertyName, cloneIfNeeded(data, ValueTypes.OWNED));
    }


    public void setContentReference(String propertyName, Content data)
        throws XmlParseException
    {
        convention.track(data, ValueTypes.REFERENCE);
        // The original is stored; the swap to its clone happens at read time in cloneElement.
        setProperty(propertyName, cloneIfNeeded(data, ValueTypes.REFERENCE));
    }


    protected final Mapping getFactory()
    {
        return factory;
    }


    protected final Content getSource()
    {
        return source;
    }


    /**
     * The properties stored by init are reused, and clearing the map lets a second call produce a
     * separate set of new instances.
     */
    public final Content execute() throws XmlParseException
    {
        // map the source and all nested sources to their new instances
        map.clear();
        mapNestedContents();

        // start cloning
        return cloneRoot();
    }


    protected final ObjectMap getCache()
    {
        return map;
    }


    protected final CloneTracker getTracker()
    {
        return convention;
    }


    protected final void init() throws XmlParseException
    {
        if (initialized)
        {
            Checks.logError("Cloner must be initialized only once.");
            return;
        }

        initialized = true;
        source.writeTo((XmlWriter)this);
    }


    protected Content cloneRoot() throws XmlParseException
    {
        // Mapping must have run already; with no entry lookupCached returns the source itself and
        // the check below fails.
        Content result = (Content)lookupCached((Object)source);

        // if there is no replacement the object to clone was not cloned previously
        if (result == source)
            throw new XmlParseException("Internal error.");

        try {
            result.readFrom((XmlReader)this);

        } catch (RuntimeException e) {
            throw new XmlParseException(e);
        }

        return result;
    }


    protected Content computeKey() throws XmlParseException
    {
        // Each source gets a new instance from the factory, built from a key the factory derives
        // from that source.
        String uid = factory.createKey(source);
        return factory.createContent(uid);
    }


    protected Object cloneNested(Content data) throws XmlParseException
    {
        ObjectCloner nested = new ObjectCloner(data, map, convention, factory, defaultLog);
        nested.init();
        return nested;
    }


    private Content cloneChild(ObjectCloner child) throws XmlParseException
    {
        Content result = child.cloneRoot();
        return result;
    }


    private Object lookupCached(Object data)
    {
        Object clone = map.get(data);

        if (clone != null)
            return clone;
        else
            return data;
    }


    private void mapNestedContents() throws XmlParseException
    {
        ObjectCloner cloner;
        // The root is mapped first, and each nested cloner maps its own source in turn, so every
        // owned content below gets an entry; e.g. a root holding a list of two owned children ends
        // with three entries.
        map.put(source, computeKey());

        Object value = null;
        List todo = new LinkedList();
        todo.addAll(getPropertyValues());

        while (todo.size() > 0)
        {
            value = todo.remove(0);

            if (value instanceof ObjectCloner)
            {
                cloner = (ObjectCloner)value;
                cloner.mapNestedContents();

            } else if (value instanceof Collection) {
                // nested collections are searched as well
                todo.addAll((Collection)value);
            }
        }
    }


    /**
     * A nested cloner yields a fresh clone, a plain content its mapped clone or itself when
     * unmapped, and anything else is rejected.
     */
    private Content cloneElement(Object data) throws XmlParseException
    {
        if (data == null) return null;

        if (data instanceof ObjectCloner)
        {
            return cloneChild((ObjectCloner)data);

        } else if (data instanceof Content) {
            return (Content)lookupCached(data);

        } else {
            throw new XmlParseException("Invalid element type '"
                            + data.getClass() + "' encountered.");
        }
    }


    private Object cloneIfNeeded(Content original, ContentType type)
        throws XmlParseException
    {
        if (original == null) return null;

        // Only owned contents are cloned; references are kept as given.
        if (type == ValueTypes.OWNED)
            return cloneNested(original);
        else
            return original;
    }


    static Class collectionClass;
    static Class objectClass;

    /** The log of cloners that are not given one. */
    static final Logger defaultLog = LogFactory.getLogger("sm.xml.cloner");
}
