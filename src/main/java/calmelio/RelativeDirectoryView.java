/*
 * Gathers the files under a project node and labels each file with its directory path relative to
 * that node. collectNodes clears the name map, then walks either the classic branch tree or the
 * virtual directory tree. During the walk it records each directory's joined path in nodeNames and
 * adds each visible file. getNodeName later looks a file's parent up in that map. Visibility first
 * applies the status filter, then hides files found in the filter's lookup unless filtered files
 * are shown or the root is virtual.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Display nodes by their directory name relative to the current
 * project root.
 *
 */
public final class RelativeDirectoryView extends LabelColumnBase
   implements ListProvider, TreeModelProvider
{
   private final Map nodeNames=WindowMapFactory.create();

   private SelectionSource filter;
   private ViewFilterSettings options=new ViewFilterSettings();
   private LabelLookup cache;

   public RelativeDirectoryView()
   {super("Relative Directory");}

   public Sortable asPathProvider() {return this;}
   public TreeModelProvider asTreeModel() {return this;}

   /**
    * Only parents recorded by the latest collectNodes call have names here.
    */
   public String getNodeName(FileEntry node)
   {return (String)nodeNames.get(node.getParent());}

   public List collectNodes(ProjectNode cur, boolean recursive)
   {
      // The map is cleared first so names from an earlier node do not survive, even when cur is
      // null.
      nodeNames.clear();
      if (cur==null)
         return Collections.EMPTY_LIST;
      List result=new ArrayList(2000);
      if (cur.isClassicDirectory())
      {
         BranchRef curBr=cur.getClassicDirectory();
         Checks.requireNonNull(curBr);
         // The root directory starts with an empty name; each child extends its parent's name
         // through Text.join with "/".
         collectFromRoot(curBr,"",cur,result,recursive);
      }
      else if (cur.isVirtualDirectory())
         collectFromDir(cur,"",cur,result,recursive);
      return result;
   }

   protected String nodeNameOf(FileEntry node)
   {
      return getNodeName(node);
   }

   /**
    * Null options fall back to defaults, and the cached lookup is dropped so the next visibility
    * check fetches it again from the new filter.
    */
   public void setOptions(ViewFilterSettings options, SelectionSource filter)
   {this.options = (options!=null)?options:new ViewFilterSettings(); this.filter = filter; cache = null;}

   private void collectFromRoot(BranchRef branch, String branchName, ProjectNode root, Collection result, boolean recursive)
   {
      nodeNames.put(branch,branchName);
      for (FileEntry node : (List<FileEntry>)branch.getFiles())
      {if (!isVisible(root,node)) continue; result.add(node);}
      if (recursive)
         for (BranchRef childBr : (List<BranchRef>)branch.getChildren())
            collectFromRoot(childBr,Text.join(branchName,"/",childBr.getName()),root,result,true);
   }

   private void collectFromDir(ProjectNode dir, String dirName, ProjectNode root, Collection result, boolean recursive)
   {
      nodeNames.put(dir.getVirtualDirectory(),dirName);
      for (FileEntry node : (List<FileEntry>)dir.getFiles())
      {if (!isVisible(root,node)) continue; result.add(node);}
      if (recursive)
         for (ProjectNode childDir : (List<ProjectNode>)dir.getChildren())
            collectFromDir(childDir,Text.join(dirName,"/",childDir.getVirtualDirectory().getName()),root,result,true);
   }

   public boolean isVisible(ProjectNode root, FileEntry file)
   {
      if (!passesStatusFilter(file)) return false;
      // Under a virtual root the lookup never hides files; only the status filter applies there.
      return options.isShowFiltered() || root.isVirtualDirectory() ||
         !isIgnoredByCache(file);
   }

   private boolean passesStatusFilter(FileEntry file)
   {
      FileStatus2 stat=file.getStatus();
      if (stat==FileStatus2.unchanged) return options.isShowUnchanged();
      if (stat==FileStatus2.ignored) return options.isShowIgnored();
      if (stat==FileStatus2.nonCvs) return options.isShowNonCvs();
      // Unversionable files share the switch used for ignored files.
      if (stat==FileStatus2.unversionable) return options.isShowIgnored();
      if (stat==FileStatus2.remoteOnly) return options.isShowRemoteOnly();
      return true;
   }

   private boolean isIgnoredByCache(FileEntry file)
   {
      // The lookup is fetched once and then reused; if the filter returns null, it is asked again
      // on the next check.
      if ((cache==null) && (filter!=null))
         cache = filter.getLookup();
      if (cache == null) return false;
      return cache.find(file)!=null;
   }

   protected String toText(Object obj)
   {return nodeNameOf((FileEntry)obj);}

   public List buildListFrom(Object obj, boolean recursive)
   {return collectNodes((ProjectNode)obj,recursive);}
}
