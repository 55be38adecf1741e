package calmelio;

/**
 * An entry of a project listing that has a file name.
 */
interface ProjectEntry {

  /**
   * The name of the entry's file.
   */
  String getFileName();
}
