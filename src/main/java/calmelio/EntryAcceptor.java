package calmelio;

/**
 * Receives the entries found while the CVS administrative files are walked.
 */
interface EntryAcceptor {

  /**
   * @param virtualOnly whether the entry exists only in the CVS files, not on disk
   */
  void accept(RepositoryPath repositoryPath, CvsEntry entry, boolean virtualOnly);
}
