package calmelio;

import java.io.File;

/**
 * One side of a file compare: the file and the title shown for it.
 */
public interface CompareFile {
    /**
     * The file compared on this side; getTitle is shown for it.
     */
    File getFile();

    String getTitle();
}
