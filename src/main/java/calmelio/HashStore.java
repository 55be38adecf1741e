package calmelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The hashes of the entries a cache directory holds below each root path, kept in the file
 * "hashes.properties" of the hash directory.
 */
final class HashStore {
	private final File file;

	HashStore(File hashDirectory) {
		this.file = new File(hashDirectory, "hashes.properties");
	}

	/** The hash stored for the path, or <b>null</b>. */
	public Integer get(CacheKey rootPath) throws IOException {
		String value = load().getProperty(rootPath.getPath());
		return value != null ? Integer.valueOf(value) : null;
	}

	/** Stores the hash of the path; <b>null</b> removes it. */
	public void put(CacheKey rootPath, Integer hash) throws IOException {
		Properties hashes = load();
		if (hash != null) {
			hashes.setProperty(rootPath.getPath(), hash.toString());
		} else {
			hashes.remove(rootPath.getPath());
		}
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			hashes.store(out, null);
		} finally {
			out.close();
		}
	}

	private Properties load() throws IOException {
		Properties hashes = new Properties();
		if (file.isFile()) {
			InputStream in = new FileInputStream(file);
			try {
				hashes.load(in);
			} finally {
				in.close();
			}
		}
		return hashes;
	}
}
