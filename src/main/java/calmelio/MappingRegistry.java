package calmelio;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Mapping} built by registering element names one by one. Subclasses register their names
 * in the constructor.
 */
public class MappingRegistry implements Mapping {

	private final Map factories = new LinkedHashMap();
	private final Map names = new HashMap();
	private final Set ignoredNames = new HashSet();

	/**
	 * Registers an element name. Objects of the given class are written under this name (the first
	 * name registered for a class is used), and an element of this name is read into an object the
	 * factory creates. A null class registers a name that is only read, never written.
	 */
	public void register(String name, Class type, ContentFactory factory) {
		Checks.requireNonNull(name);
		Checks.requireNonNull(factory);
		// Registering the same name again replaces its factory and cancels an earlier ignore of
		// it.
		factories.put(name, factory);
		ignoredNames.remove(name);
		// The first name registered for a class stays its written name. Later names for it are
		// only read.
		if (type != null && !names.containsKey(type)) {
			names.put(type, name);
		}
	}

	/**
	 * Accepts elements of the given name and skips them with their content, so files that still
	 * contain them load without an error.
	 */
	public void ignore(String name) {
		Checks.requireNonNull(name);
		// A name that already has a factory stays readable, so ignoring it has no effect.
		if (!factories.containsKey(name)) {
			ignoredNames.add(name);
		}
	}

	/**
	 * Adds all names of another mapping.
	 */
	public void addAll(Mapping mapping) {
		mapping.addTo(this);
	}

	public void addTo(MappingRegistry registry) {
		for (Iterator it = factories.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			// Copied factories replace the target's factories of the same name and cancel the
			// target's ignore of that name.
			registry.factories.put(entry.getKey(), entry.getValue());
			registry.ignoredNames.remove(entry.getKey());
		}
		for (Iterator it = names.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			// The target keeps its own written name for classes it already has.
			if (!registry.names.containsKey(entry.getKey())) {
				registry.names.put(entry.getKey(), entry.getValue());
			}
		}
		for (Iterator it = ignoredNames.iterator(); it.hasNext();) {
			// Goes through ignore(), so a name the target can read is not turned into an ignored
			// one.
			registry.ignore((String)it.next());
		}
	}

	public String createKey(Content content) {
		// Looked up by the exact class, so a subclass of a registered class gets null.
		return (String)names.get(content.getClass());
	}

	public Content createContent(String name) throws XmlParseException {
		ContentFactory factory = (ContentFactory)factories.get(name);
		if (factory == null) {
			if (ignoredNames.contains(name)) {
				return null;
			}
			throw new XmlParseException("Unknown element '" + name + "'");
		}
		Content content = factory.create();
		// A factory that returns null is reported as a parse error, so a null from this method
		// always means an ignored name.
		if (content == null) {
			throw new XmlParseException("No object created for element '" + name + "'");
		}
		return content;
	}
}
