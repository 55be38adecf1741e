package calmelio;

import java.io.File;

/**
 * Where the commands of a working copy run ({@link ItemLoader}).
 */
public interface CommandEnvironment {
	/** The local directory the commands run in. */
	File getDirectory();
}
