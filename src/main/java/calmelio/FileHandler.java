package calmelio;

import java.io.File;

/**
 * A step that processes a file, for example opening it in a tool.
 */
public interface FileHandler {
    /**
     * The file is processed; no checked exception is declared.
     */
    void process(File file);
}
