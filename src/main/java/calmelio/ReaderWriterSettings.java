package calmelio;

/**
 * Stored settings that decide how file and server contents are read and written (encodings);
 * created through the settings factories of the mapping.
 */
public interface ReaderWriterSettings extends Content {
}
