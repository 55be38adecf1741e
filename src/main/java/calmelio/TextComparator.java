/*
 * Plain-style column that shows and sorts values by the text subclasses produce in toText.
 */
package calmelio;

public abstract class TextComparator extends ColumnDefinition {

  protected TextComparator( String name ) {
    super( ColumnStyle.PLAIN, name );
  }

  protected String getText( final Object data,
                            final int column )
  {
    String result;
    // Null data shows as null without calling toText.
    if( data == null ) {
      result = null;
    } else {
      result = toText( data );
    }
    return result;
  }

  protected final int compareValues( final Object item1,
                                     final Object item2,
                                     final boolean ascending )
  {
    // Identical references tie at once and nulls are ordered by compareNulls; only when that
    // leaves a tie are both values turned into text, null texts are handled the same way, and the
    // texts are compared with the order applied according to the ascending flag.
    if( item1 == item2 ) {
      return 0;
    }
    // First try default comparison:
    int result = CompareUtil.compareNulls( item1, item2 );
    if( result != 0 ) {
      return result;
    }
    // If this does not work as intended, try text comparison:
    String string1 = toText( item1 );
    String string2 = toText( item2 );
    if( string1 == string2 ) {
      return 0;
    }
    result = CompareUtil.compareNulls( string1, string2 );
    if( result != 0 ) {
      return result;
    }
    // Finally, compare the texts themselves:
    result = CompareUtil.applyOrder( CompareUtil.compareStrings( string1, string2 ), ascending );
    return result;
  }
}
