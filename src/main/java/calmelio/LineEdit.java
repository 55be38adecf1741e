/*
 * Records one line insert or delete so it can be applied or reverted against a TextLineList,
 * notifying a LineEditListener each time with the new line, the old line and the edit itself.
 * apply and revert swap roles, so reverting an insert deletes the line and reverting a delete
 * inserts it again at the stored index.
 */
package calmelio;

/**
 * Unit of a change in the document: An insert or delete of one line.
 */
public final class LineEdit {

  private final boolean insert;
  private final TextLine line;
  private final int index;
  private final TextLineList document;

  public LineEdit( TextLine line, int index, TextLineList document, boolean insert ) {
    Checks.requireNonNull( line );
    // The index must be zero or more.
    Checks.check( index >= 0 );
    Checks.requireNonNull( document );
    this.line = line;
    this.index = index;
    this.document = document;
    this.insert = insert;
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append( insert ? "insert: " : "delete: " );
    buffer.append( "index = " );
    buffer.append( index );
    buffer.append( ", line = " );
    buffer.append( WindowNames.describe( line ) );
    return buffer.toString();
  }

  public void apply( final LineEditListener toi ) {
    if( insert ) {
      applyInsert( toi );
    } else {
      applyDelete( toi );
    }
  }

  public void revert( final LineEditListener toi ) {
    if( insert ) {
      applyDelete( toi );
    } else {
      applyInsert( toi );
    }
  }

  /**
   * Return <code>true</code> if this edit is the inverse of the edit
   * <code>other</code>.
   */
  public boolean isInverseOf( final LineEdit other ) {
    Checks.requireNonNull( other );
    boolean result;
    // Lines are compared by identity, so an insert of line L at 3 is the inverse of a delete of
    // that same L at 3, but not of an equal copy of L or of index 4.
    if( insert == !other.insert && index == other.index && line == other.line ) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  public boolean hasDifferentIndex( final LineEdit other ) {
    return index != other.index;
  }

  // helping methods

  private void applyInsert( final LineEditListener toi ) {
    // An insert reports (line, null) to the listener; a delete reports (null, line).
    document.insertLine( line, index );
    toi.lineChanged( line, null, this );
  }

  private void applyDelete( final LineEditListener toi ) {
    // Removal is by line object, not by index, and the check requires the document to have
    // returned a line.
    TextLine oldLine = document.removeLine( line );
    Checks.requireNonNull( oldLine );
    toi.lineChanged( null, line, this );
  }
}
