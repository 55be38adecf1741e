package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes the entries below a root path to a cache directory ({@link CacheDirectory#createWriter}):
 * the entries held there are replaced by those of the context's files, and the hash of the new
 * entries is stored.
 */
final class CacheWriter {
	private final CacheEntryFiles entries;
	private final HashStore hashes;
	private final WriteContext context;
	private final CacheKey rootPath;

	CacheWriter(CacheEntryFiles entries, File hashDirectory, WriteContext context, CacheKey rootPath) {
		this.entries = entries;
		this.hashes = new HashStore(hashDirectory);
		this.context = context;
		this.rootPath = rootPath;
	}

	/** Replaces the entries below the root path by those of the context's files. */
	public void write() throws IOException {
		// Keyed by target file in order of first use; each list keeps the context's file order.
		Map added = new LinkedHashMap();
		List lines = new ArrayList();
		for (Iterator it = context.getFiles().iterator(); it.hasNext();) {
			FileEntry file = (FileEntry) it.next();
			String line = CacheFileReader.lineOf(file);
			if (line != null) {
				// The "/" makes the path absolute for fileFor: "a/b" goes to "a.entries", "b" to
				// "_.entries".
				File target = entries.fileFor(CacheKey.of("/" + file.getPath()));
				List list = (List) added.get(target);
				if (list == null) {
					list = new ArrayList();
					added.put(target, list);
				}
				list.add(line);
				lines.add(line);
			}
		}
		rewrite(added);
		// Hash of all new lines in context order; no lines stores null, as remove does.
		hashes.put(rootPath, lines.isEmpty() ? null : Integer.valueOf(lines.hashCode()));
	}

	/** Removes the entries below the root path. */
	public void remove() throws IOException {
		rewrite(new LinkedHashMap());
		hashes.put(rootPath, null);
	}

	/** Drops the lines below the root path from the files, then appends the added lines. */
	private void rewrite(Map added) throws IOException {
		// Files that may hold old entries plus those getting new ones, so a file receiving its
		// first entries is written too.
		Set files = new HashSet(entries.filesFor(rootPath));
		files.addAll(added.keySet());
		for (Iterator it = files.iterator(); it.hasNext();) {
			File file = (File) it.next();
			List kept = new ArrayList();
			if (file.isFile()) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
				try {
					for (String line = reader.readLine(); line != null; line = reader.readLine()) {
						int tab = line.indexOf('\t');
						// Lines without a tab are kept; only lines below the root path are
						// dropped.
						if (tab < 0 || !CacheFileReader.isBelow(CacheKey.of(line.substring(0, tab)), rootPath)) {
							kept.add(line);
						}
					}
				} finally {
					reader.close();
				}
			}
			Collection lines = (Collection) added.get(file);
			if (lines != null) {
				// New lines come after the kept ones.
				kept.addAll(lines);
			}
			write(file, kept);
		}
	}

	private static void write(File file, List lines) throws IOException {
		// An empty result deletes the file, so filesFor no longer lists it.
		if (lines.isEmpty()) {
			file.delete();
			return;
		}
		// Creates the directory on the first write.
		file.getParentFile().mkdirs();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			for (Iterator it = lines.iterator(); it.hasNext();) {
				writer.write((String) it.next());
				writer.write('\n');
			}
		} finally {
			writer.close();
		}
	}
}
