/*
 * A column renderer for log entries that shows each revision's display text and orders entries
 * through RevisionOrder: first by revision number, then by branch. toText and compare are the
 * Object-typed entry points, and they cast to LogEntry.
 */
package calmelio;

public final class RevisionComparator
    extends BaseRenderer
{
    public RevisionComparator()
    {
        super(ColumnTitles.revisionTitle());
    }

    public RevisionComparator(String name)
    {
        super(name);
    }
    
    protected String textFor(LogEntry node)
    {
        Revision revision = node.getRevision();
        
        // An entry without a revision has null text.
        return revision != null ? revision.getDisplayText() : null;
    }
      
    public int compareEntries(LogEntry object1,
                                        LogEntry                 object2,
                                        boolean                   ascending)
    {
        Revision version1 = object1.getRevision();
        Revision version2 = object2.getRevision();
        
        // Revision numbers decide the order first. The direction is applied to both the number
        // and the branch comparison.
        int cVal = RevisionOrder.compareNumbers(version1, version2);
        
        if (cVal != 0)
        {
            return RevisionOrder.applyDirection(cVal, ascending);
        }
        
        // Only entries whose numbers compare equal reach the branch comparison.
        cVal = RevisionOrder.compareBranches(version1, version2);
        
        return RevisionOrder.applyDirection(cVal, ascending);
    }
    
    protected String toText(Object obj)
    {
        return textFor((LogEntry)obj);
    }
    
    public int compare(Object obj1, Object obj2, boolean ascending)
    {
        // Arguments that are not LogEntry objects throw ClassCastException.
        return compareEntries((LogEntry)obj1, (LogEntry)obj2, ascending);
    }
}
