/*
 * Visits StatusEntry elements and records whether any has a primary and any has a secondary value.
 * The flags only turn on and are never reset, so they cover every element visited so far; read
 * them through the static accessors.
 */
package calmelio;

final class StatusFlagTracker
  implements ElementVisitor
{
  private boolean hasPrimary;

  private boolean hasSecondary;

  final StatusScanner owner;

  StatusFlagTracker(final StatusScanner owner)
  {
    this.owner = owner;
  }

  public void inspect(final StatusEntry element)
  {
    if (element.getPrimary() != null)
    {
      hasPrimary = true;
    }
    if (element.getSecondary() != null)
    {
      hasSecondary = true;
    }
  }

  public void update(final Object element)
  {
    // A non-StatusEntry element fails here with a ClassCastException.
    final StatusEntry cast = (StatusEntry)element;
    inspect(cast);
  }

  static boolean isPrimaryFound(final StatusFlagTracker tracker)
  {
    return tracker.hasPrimary;
  }

  static boolean isSecondaryFound(final StatusFlagTracker tracker)
  {
    return tracker.hasSecondary;
  }

}
