package calmelio;

/**
 * The model of the directory shown by a revision view; it is closed before a compared file is
 * processed.
 */
interface ComponentModel extends FileCloser {
}
