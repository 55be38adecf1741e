package calmelio;

/**
 * Decodes the contents of text files as they are received or converted, in the encoding of the
 * connection or of the transport settings.
 */
public interface FileProgress extends ReaderProvider {
}
