package calmelio;

import java.io.File;

/**
 * Creates {@link DiffSide}s.
 */
public final class DiffSides {
    private DiffSides() {
    }

    /**
     * A read-only side for the file, titled with its name; a null file gives a side without file.
     */
    public static DiffSide forFile(File file) {
        // A null file gives an empty title; no backend means the side is read-only.
        return new DiffSide(file != null ? file.getName() : "", file, null, null, null);
    }
}
