package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The file associations of the settings, in the order they are tried.
 */
public final class FileHandlerRegistry {
	private final List associations = new ArrayList();

	/** The associations ({@link FileAssociation}), changed in place. */
	public List getAssociations() {
		return associations;
	}

	/** The first association whose pattern matches the name, or <b>null</b>. */
	public FileAssociation find(String name) {
		// The first match wins, so list order is priority: an earlier pattern shadows an
		// overlapping later one.
		for (Iterator it = associations.iterator(); it.hasNext();) {
			FileAssociation association = (FileAssociation) it.next();
			if (association.matches(name)) {
				return association;
			}
		}
		return null;
	}
}
