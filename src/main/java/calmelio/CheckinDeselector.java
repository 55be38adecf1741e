/*
 * Clears the selected flag of every entry in the given list, each of which must be a CheckinEntry;
 * clear does nothing.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

public final class CheckinDeselector implements EntryListHandler
{
  public void deselectAll(List entries)
  {
    for (Iterator i = entries.iterator(); i.hasNext();)
    {
      CheckinEntry entry = (CheckinEntry)i.next();
      entry.setSelected(false);
    }
  }

  public void clear()
  {
  }
}
