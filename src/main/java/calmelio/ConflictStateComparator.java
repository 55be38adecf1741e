/*
 * Renders and sorts a table column of RevisionRange values by which of the range's two ends is
 * missing. A range marked as changed gets " *" after its label. Sorting uses numeric ranks that
 * follow the same cases as the labels.
 */
package calmelio;

 final class ConflictStateComparator extends BaseRenderer
 {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final StringBuffer buffer = new StringBuffer();

  //~ Constructors -----------------------------------------------------------------------------------------------------

  public ConflictStateComparator()
  {
    super(ConflictTexts.getColumnName());
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  protected String formatStatus(RevisionRange conflict)
  {
    if (conflict.isChanged())
    {
      // The label and marker go into the instance's buffer, and Text.extract turns that buffer
      // into the returned string.
      buffer.append(statusLabel(conflict));
      buffer.append(" *");

      String text = Text.extract(buffer);
      return text;
    }
    else
    {
      return statusLabel(conflict);
    }
  }

  public int compareStatus(RevisionRange c1, RevisionRange c2, boolean invert)
  {
    // The ranks are 1 when the earliest end is missing, 2 when the latest is missing and 3 when
    // both are present. For example, missing-earliest against present compares 1 to 3 and gives a
    // negative result, and invert flips its sign.
    int relOrder = Comparison.compare(statusRank(c1), statusRank(c2));
    return Comparison.negateIf(relOrder, invert);
  }

  private static String statusLabel(RevisionRange conflict)
  {
    // Earliest is tested first, so a range with both ends null gets the missing-earliest label and
    // rank 1.
    if (conflict.getEarliest() == null)
    {
      return ConflictTexts.getMissingEarliestLabel();
    }
    else if (conflict.getLatest() == null)
    {
      return ConflictTexts.getMissingLatestLabel();
    }
    else
    {
      return ConflictTexts.getPresentLabel();
    }
  }

  private static int statusRank(RevisionRange conflict)
  {
    if (conflict.getEarliest() == null)
    {
      return 1;
    }
    else if (conflict.getLatest() == null)
    {
      return 2;
    }
    else
    {
      return 3;
    }
  }

  /**
   * {@inheritDoc}
   */
  protected String toText(Object obj)
  {
    return formatStatus((RevisionRange)obj);
  }

  public int compare(Object o1, Object o2, boolean sortOrder)
  {
    // The sortOrder flag is passed on as the invert argument.
    return compareStatus((RevisionRange)o1, (RevisionRange)o2, sortOrder);
  }
}
