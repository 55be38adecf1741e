package calmelio;

import java.io.File;
import java.io.IOException;

/**
 * Converts the content of a source file into a target file.
 */
public interface FileConverter {
    /**
     * @param progress reports the bytes read and decodes them
     */
    void convert(File source, File target, FileProgress progress) throws IOException;
}
