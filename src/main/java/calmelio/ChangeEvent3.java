package calmelio;

import java.io.File;

/**
 * An event about one local file, as fired to the listeners of a running command.
 */
public interface ChangeEvent3 {
	/** The local file the event is about. */
	File getFile();
}
