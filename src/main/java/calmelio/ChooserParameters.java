package calmelio;

/**
 * Extra settings of a {@link FileChooserDialog2}; null means the defaults.
 */
public interface ChooserParameters {
}
