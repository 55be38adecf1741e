/*
 * Comparator that orders objects by the boolean key from keyOf, leaving the order of the two
 * booleans to Comparison.compareBooleans.
 */
package calmelio;

import java.util.Comparator;

public abstract class KeyComparator implements Comparator {
  public final int compare( final Object objectX, final Object objectY ) {
    final boolean keyX = keyOf( objectX );
    final boolean keyY = keyOf( objectY );
    return Comparison.compareBooleans( keyX, keyY );
  }

  protected abstract boolean keyOf( Object object );
}
