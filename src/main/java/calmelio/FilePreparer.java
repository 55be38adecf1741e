package calmelio;

/**
 * First step of a {@link ChainedFileHandler}: runs before each file is handled.
 */
interface FilePreparer {

  /**
   * This takes no arguments, so whatever state it needs must come from the implementation.
   */
  void prepare();
}
