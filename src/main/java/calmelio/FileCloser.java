package calmelio;

/**
 * Step of a {@link ChainedFileHandler} that closes what the previous file left open.
 */
interface FileCloser {

  void close();
}
