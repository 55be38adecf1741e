package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A mapping of file paths (&quot;keys&quot;) to local filenames.
 */
final class PathFileMap
{

    // fields
    /** Directory in which to store the files. */
    private final File directory;

    /**
     * The index of filenames. The keys of the map are the keys of the stored
     * objects, the values are the base names of the files. This field is
     * <code>null</code> until the index has been loaded.
     */
    private Map fileIndex;


    /**
     * Constructor. The contents of the directory are not read; they are read
     * and processed when files are added or retrieved.
     *
     * @param    directory    directory in which to store the files.
     *
     * @nullable    no
     */
    public PathFileMap(File directory)
    {
        this.directory = directory;
    }


    /**
     * Returns the file name for the specified path.
     *
     * @param    key    CVS key to get file name for. This key may not
     *                      represent a directory.
     *
     * @return    requested file name.
     *
     * @throws    IOException
     *                      an I/O error occurred while obtaining the file
     *                      name.
     *
     * @nullable    no
     */
    public File fileFor(CacheKey key) throws IOException
    {
        // The index is read from disk lazily, on first use.
        load();

        // get the filename for the specified path; if none exists, create one
        final CacheKey normalized = key.normalize().isRoot()
            ? key.normalize()
            : key.normalize().getParent();
        // Entries are keyed by the normalized key if it is the root, or else by its parent, so
        // every key under one parent shares a single file.
        Integer fileName = (Integer) fileIndex.get(normalized);

        if (fileName != null)
        {
            // filename exists
            return fileForIndex(fileName.intValue());
        }

        // find correct index for file
        int maxIndex = -1;

        // A new index is one more than the largest one in use, so an empty map starts at 0; gaps
        // left by removed entries are never reused.
        final Iterator i = fileIndex.values().iterator();

        while (i.hasNext())
        {
            final Integer index = (Integer) i.next();
            maxIndex = Math.max(maxIndex, index.intValue());
        }

        final int index = maxIndex + 1;
        fileName = new Integer(index);
        final File file = fileForIndex(index);

        // A file left on disk under the new index, but absent from the map, is deleted so a fresh
        // mapping does not start with stale content.
        if (file.exists())
        {
            // file exists, remove
            if (!file.delete())
            {
                throw new IOException(
                    "Could not remove unused file " + file + ".");
            }
        }

        // save file
        fileIndex.put(normalized, fileName);
        // The map file is rewritten whenever a new mapping is added.
        save();

        return file;
    }


    /**
     * Returns all files associated with the specified key.
     *
     * @param    key    CVS key to get file name for. This key may not
     *                      represent a directory.
     *
     * @return    requested files.
     *
     * @throws    IOException
     *                      an I/O error occurred while obtaining the file
     *                      name.
     *
     * @nullable    no
     */
    public Collection filesFor(CacheKey key) throws IOException
    {
        load();

        // The root key collects every mapped file that actually exists on disk.
        if (key.isRoot())
        {
            final Set files = new HashSet();

            final Iterator i = fileIndex.values().iterator();

            while (i.hasNext())
            {
                final Integer index = (Integer) i.next();

                final File file = fileForIndex(index.intValue());

                if (file.isFile())
                {
                    // mapped file really exists
                    files.add(file);
                }
            }

            return files;
        }

        // look for filename of desired file path
        final CacheKey normalized = key.normalize().isRoot()
            ? key.normalize()
            : key.normalize().getParent();
        final Integer index = (Integer) fileIndex.get(normalized);

        if (index == null)
        {
            // no such path
            return Collections.EMPTY_SET;
        }

        final File file = fileForIndex(index.intValue());

        if (!file.isFile())
        {
            // not a file
            return Collections.EMPTY_SET;
        }

        return Collections.singleton(file);
    }


    /**
     * Loads the file index if not yet done.
     *
     * @throws    IOException    if an I/O error occurs while reading the index.
     */
    private void load() throws IOException
    {
        if (fileIndex != null)
        {
            // map already loaded
            return;
        }

        // prepare index structure
        fileIndex = new HashMap();

        // read index file
        final File indexFile = new File(directory, "map");

        // A missing map file leaves an empty index; it is created on the first save.
        if (!indexFile.isFile())
        {
            // no index file
            return;
        }

        final BufferedReader r
            = new BufferedReader(
                new FileReader(indexFile));

        try
        {
            String line = r.readLine();

            while (line != null)
            {
                // parse line and add to index
                final List entry = Text.split(line, "\t", false);
                Integer file;

                // Each line must hold exactly two tab-separated fields, the numeric index and then
                // the key path.
                if (entry.size() != 2)
                {
                    throw new IOException("Invalid Path-File-Map file");
                }

                try
                {
                    // parse filename
                    file = new Integer((String) entry.get(0));
                }
                catch (NumberFormatException e)
                {
                    // The message quotes the path field, even though the field that failed to
                    // parse is the index.
                    throw new IOException(
                        "Invalid Path-File-Map file entry '"
                        + entry.get(1) + "'.");
                }

                final CacheKey path
                    = CacheKey.of(
                        (String) entry.get(1));

                // record
                fileIndex.put(path, file);

                // process next line
                line = r.readLine();
            }
        }
        finally
        {
            // close file
            r.close();
        }
    }


    /**
     * Saves the file index of this map.
     *
     * @throws    IOException    if an I/O error occurs.
     */
    private void save() throws IOException
    {
        // The mkdirs result is not checked; a failure shows up when the writer is opened.
        if (!directory.isDirectory())
        {
            // create the cache directory
            directory.mkdirs();
        }

        final PrintWriter out
            = new PrintWriter(
                new FileWriter(new File(directory, "map")));

        try
        {
            // sort the keys
            final List keyList
                = new ArrayList(fileIndex.keySet());
            // Keys are written in sorted order so the file content depends only on the mappings.
            Collections.sort(keyList, KeyOrder.comparator());

            // write keys
            final Iterator i = keyList.iterator();

            while (i.hasNext())
            {
                // get path data
                final CacheKey key = (CacheKey) i.next();
                final Integer file = (Integer) fileIndex.get(key);
                Checks.requireNonNull(file);

                // write tab-delimited line
                final StringBuffer line
                    = new StringBuffer();
                line.append(file);
                line.append("\t");
                line.append(key.getPath());
                out.println(line.toString());
            }
        }
        finally
        {
            // close file
            out.close();
        }
    }


    /**
     * Returns the file for the specified index. This method does not ensure
     * that such a file exists. The enclosing directory may not exist.
     *
     * @param    index    index of the file to return.
     *
     * @return    file for the specified index.
     *
     * @nullable    no
     */
    private File fileForIndex(int index)
    {
        final File file = new File(directory, String.valueOf(index));

        // Every lookup creates the directory if it is missing, even when the file itself is never
        // written.
        if (!file.getParentFile().isDirectory())
        {
            file.getParentFile().mkdirs();
        }

        return file;
    }

}
