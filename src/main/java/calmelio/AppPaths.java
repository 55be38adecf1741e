package calmelio;

import java.io.File;
import java.net.URL;
import java.security.CodeSource;

/**
 * The directories of one product installation: the settings directory of this version and the
 * directory that holds the settings of all versions. Instances are immutable; {@link
 * #withConfigDir(File)} gives a copy with another settings directory.
 */
public final class AppPaths {

	/**
	 * The default paths of a product: the settings of all versions lie in a per-user directory
	 * named after the product (Windows: under %APPDATA%, Mac OS: under ~/Library/Preferences,
	 * otherwise ~/.id), the settings of this version in a subdirectory named after the version.
	 */
	public static AppPaths forProduct(String id, String name, String version) {
		Checks.requireNonNull(id);
		Checks.requireNonNull(name);
		Checks.requireNonNull(version);

		File home = new File(System.getProperty("user.home"));
		File base;
		if (SystemInfo.isWindows()) {
			String appData = System.getenv("APPDATA");
			// Without APPDATA, the product directory lies directly in the user's home directory.
			base = new File(appData != null ? new File(appData) : home, name);
		} else if (SystemInfo.isMacOs()) {
			base = new File(new File(new File(home, "Library"), "Preferences"), name);
		} else {
			// Only here is the id used; Windows and Mac OS name the directory after the product
			// name.
			base = new File(home, "." + id);
		}
		// For example, on Linux with id "app" and version "2.1": ~/.app/2.1 is the settings
		// directory and ~/.app the default directory.
		return new AppPaths(name, version, new File(base, version), base);
	}

	/**
	 * The directory the application's classes or jar were loaded from, or null when it cannot be
	 * determined.
	 */
	public static File getAppRoot() {
		CodeSource source = AppPaths.class.getProtectionDomain().getCodeSource();
		if (source == null) {
			return null;
		}
		URL location = source.getLocation();
		// Only file URLs map to a directory. Classes loaded any other way give null.
		if (location == null || !"file".equals(location.getProtocol())) {
			return null;
		}
		File file;
		try {
			file = new File(location.toURI());
		} catch (Exception e) {
			// toURI fails on URLs that are not valid URIs. The raw URL path is then used, with any
			// percent escapes left undecoded.
			file = new File(location.getPath());
		}
		// A jar stands for the directory it lies in.
		return file.isFile() ? file.getParentFile() : file;
	}

	private final String name;
	private final String version;
	private final File configDir;
	private final File defaultDir;

	private AppPaths(String name, String version, File configDir, File defaultDir) {
		this.name = name;
		this.version = version;
		this.configDir = configDir;
		this.defaultDir = defaultDir;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The settings directory of this version.
	 */
	public File getConfigDir() {
		return configDir;
	}

	/**
	 * The directory that holds the settings directories of all versions of the product.
	 */
	public File getDefaultDir() {
		return defaultDir;
	}

	/**
	 * A copy whose settings of this version lie in the given directory.
	 */
	public AppPaths withConfigDir(File dir) {
		Checks.requireNonNull(dir);
		// The default directory stays the product's own; it is not derived from the new directory.
		return new AppPaths(name, version, dir, defaultDir);
	}

	/**
	 * The encoding of text files: the platform's.
	 */
	public String getEncoding() {
		// May be null when the property is not set.
		return System.getProperty("file.encoding");
	}
}
