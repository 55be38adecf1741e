/*
 * Sorts and displays file entries by their revision string; the label Revision 1 is passed to the
 * superclass, and keyOf casts each object to FileEntry.
 */
package calmelio;

final class RevisionNameRenderer extends KeyedComparator {
  public RevisionNameRenderer() {
    super( "Revision 1" );
  }

  protected String toDisplayName( final FileEntry fileEntry ) {
    return fileEntry.getRevision();
  }

  protected String keyOf( final Object object ) {
    return toDisplayName( ( FileEntry ) object );
  }
}
