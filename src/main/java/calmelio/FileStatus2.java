package calmelio;

import javax.swing.Icon;

/**
 * A local file status. It indicates the state of a local file relative
 * to a repository.
 *
 */
public abstract class FileStatus2 implements Comparable,Labeled
{
   /**
    * The ordinals follow this declaration order, starting at 0 for conflict, and define the sort
    * order. Reordering these lines changes how statuses compare.
    */
   public static final FileStatus2 conflict=new ConflictState("Conflict",StatusCategory.CONFLICT,StatusIcons.CONFLICT,true);
   public static final FileStatus2 missingAdded=new MissingAddedStatus("Missing Added",StatusCategory.CHANGE,StatusIcons.MISSING_ADDED,false);
   public static final FileStatus2 missing=new MissingStatus("Missing",StatusCategory.CHANGE,StatusIcons.MISSING,true);
   public static final FileStatus2 nonCvs=new NonCvsStatus("Non-CVS",StatusCategory.CHANGE,StatusIcons.NON_CVS,true);
   public static final FileStatus2 solvedConflict=new SolvedConflictStatus("Solved Conflict",StatusCategory.CHANGE,StatusIcons.SOLVED_CONFLICT,true);
   public static final FileStatus2 modified=new ModifiedState("Modified",StatusCategory.CHANGE,StatusIcons.MODIFIED,true);
   public static final FileStatus2 removed=new RemovedStatus("Removed",StatusCategory.CHANGE,StatusIcons.REMOVED,true);
   public static final FileStatus2 added=new AddedState("Added",StatusCategory.CHANGE,StatusIcons.ADDED,true);
   public static final FileStatus2 unchanged=new UnchangedStatus("Unchanged",StatusCategory.NONE,StatusIcons.UNCHANGED,false);
   public static final FileStatus2 remoteOnly=new RemoteOnlyStatus("Remote Only",StatusCategory.NONE,StatusIcons.REMOTE_ONLY,false);
   public static final FileStatus2 ignored=new IgnoredStatus("Ignored",StatusCategory.NONE,StatusIcons.IGNORED,false);
   public static final FileStatus2 unversionable=new UnversionableStatus("Unversionable",StatusCategory.NONE,StatusIcons.UNVERSIONABLE,false);

   /**
    * This is safe only because every instance is created during static initialisation, in order.
    */
   private static int nextOrdinal=0;

   private final String label;
   private final StatusCategory category;
   private final int ordinal;
   private final Icon icon;
   private final boolean showInTree;

   /**
    * The ordinal is taken from the shared counter after all other fields are set.
    */
   private FileStatus2(String label, StatusCategory category, Icon icon, boolean showInTree)
   {
      this.label=label;
      this.category=category;
      this.showInTree=showInTree;
      this.icon=icon;
      ordinal=nextOrdinal;
      nextOrdinal++;
   }

   public abstract void accept(StatusVisitor visitor);

   /**
    * compareTo casts its argument, so comparing with a non-status throws a ClassCastException.
    */
   public final int compareToStatus(FileStatus2 other)
   {return Comparison.compareLongs(ordinal,other.ordinal);}

   /** Returns a human readable name for this status object. It is the
   same string that is returned by toString().
   @return a string determinant for this status object */
   public final String getLabel()
   {return label;}

   public final String toString()
   {return label;}

   public final Icon getIcon()
   {return icon;}

   public final StatusCategory getCategory()
   {return category;}

   /** Whether the status is a conflict. */
   public final boolean isConflict()
   {return category==StatusCategory.CONFLICT;}

   /**
    * Returns true for statuses that must show up in the status tree.
    *
    * @return must status show up in the tree
    */
   public boolean isVisibleInTree()
   {return showInTree;}

   public int compareTo(Object obj)
   {return compareToStatus((FileStatus2)obj);}

   // Gives the status subclasses access to the private constructor.
   FileStatus2(String label, StatusCategory category, Icon icon, boolean showInTree, ConflictState marker)
   {this(label,category,icon,showInTree);}
}
