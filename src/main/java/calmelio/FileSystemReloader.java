package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
	Rescans the file system below the project roots and updates the
	directory and file nodes from the directory contents and the CVS entries.
	Nodes without a counterpart are marked as removed, unless they
	exist only remotely.
	<br>
	Registered reload listeners are notified when the reload has finished.
*/
public final class FileSystemReloader implements ActionRequest
{
	private static final Logger log = LogFactory.getLogger("sm.filesystem.reloader");
	/**
	 * Shared by all instances and never cleared; each listener added is called after every reload.
	 */
	private static final List reloadListeners = new ArrayList();
	private static final EntryOrder entryOrder = new FileNameComparator();
	private static final Comparator pathComparator = new FileNameComparator2(null);
	private static final Comparator nameComparator = new EntryNameComparator();
	private final IgnoreFilter rootDirectory;
	private final ProjectSource projectSource;
	private final PatchOptions entryFilter;
	private final ChangeAware projectTree;


	public static void addReloadListener(ReloadListener reloadCallback)
	{
		Checks.requireNonNull(reloadCallback);

		reloadListeners.add(reloadCallback);
	}


	/**
		Builds a new {@code FileSystemReloader}
		with the given environment data.

		@param rootDirectory might be {@code null}, then an empty list is used.
		@param projectSource provides the directories which should be reloaded.
			Must not be {@code null}.
		@param entryFilter used when reading the entries files.
		@param projectTree set on every reloaded directory node.
	*/
	public FileSystemReloader(IgnoreList rootDirectory, ProjectSource projectSource,
		PatchOptions entryFilter, ChangeAware projectTree)
	{
		Checks.requireNonNull(projectSource);

		this.projectSource =  projectSource;
		this.rootDirectory = resolveRoot(rootDirectory);
		this.entryFilter = entryFilter;
		this.projectTree = projectTree;
	}


	/**
		Reloads all root directories of the project source.
	*/
	public void execute(Event event, CancelFlag cancelCallback)
	{
		log.debug("Reloading started");

		List roots = new ArrayList(projectSource.getRoots());

		// The roots are sorted first, so the recursive-scan check below can skip roots already
		// covered by an earlier scan.
		Collections.sort(roots,new RootOrder());

		Map allUpdateModes = new HashMap();
		int parentCount = 0;

		for (Iterator i = roots.iterator(); i.hasNext();)
		{
			BranchRef root = (BranchRef) i.next();
			// Each root gets an equal share of the progress; with 4 roots, root 2 covers 0.5 to
			// 0.75.
			Event rootEvent = ProgressUtil.split(event,parentCount++,roots.size());

			// Null means an ancestor was already scanned recursively, so this root is skipped.
			BranchRef parent = findReloadTarget(root,allUpdateModes);
			if (parent==null) continue;

			// A full reload happens when a missing root was replaced by an existing ancestor.
			boolean fullReload = root!=parent;

			updateNode(parent);
			reloadDirectory(parent,rootEvent,fullReload,0);
			// The stored mode is what findReloadTarget uses to skip later roots below this one.
			allUpdateModes.put(parent,
				projectSource.isRecursive()||fullReload);
		}

		log.debug("Reloading finished");

		/* Recompute the "changed" flags below the node derived from the first root, in the event
			dispatch thread once the scan results queued there are applied: */
		if (roots.size()>0)
		{
			final BranchRef changedRoot = (BranchRef) NodeConverter.convert((BranchRef) roots.iterator().next());
			EdtUtil.invokeLater(new Runnable()
			{
				public void run()
				{
					markChanged(changedRoot);
				}
			});
		}

		for (Iterator i = reloadListeners.iterator(); i.hasNext();)
		{
			ReloadListener listener = (ReloadListener) i.next();

			listener.applyAll(allUpdateModes);
		}
	}


	void updateNode(BranchRef parent)
	{
		parent.setChangeAware(projectTree);

		BranchRef parentDir = parent.getParent();

		boolean existing = parent.getFile().isDirectory();
		NodeKind nodeKind = parent.getKind();
		boolean versioned = nodeKind==NodeKind.VERSIONED||nodeKind==NodeKind.ADDED;
		IgnoreList ignoreRules = parentDir!=null ? parentDir.getIgnoreList() : null;

		parent.update(existing,versioned,
			IgnoreRules.combine(rootDirectory,resolveRoot(ignoreRules)));
	}


	/**
		Returns the given directory or, if it does not exist, its nearest
		existing parent.
		<code>null</code> is returned if that directory or one of its parents
		has already been scanned recursively.
	*/
	private BranchRef findReloadTarget(BranchRef directory, Map allUpdateModes)
	{
		BranchRef parent = directory.getParent();

		/* Use the first parent that exists: */
		while ((parent!=null)&& (!directory.getFile().isDirectory()))
		{
			if (log.isDebugEnabled())
			{
				log.debug("not existing directory "+
					directory.getFile().getAbsolutePath()+
					": trying parent");
			}
			directory = parent;
			parent = parent.getParent();
		}

		BranchRef ancestor = directory;

		// The directory itself is included in the check as well as every ancestor.
		while (ancestor!=null)
		{
			Boolean updateMode = (Boolean) allUpdateModes.get(ancestor);

			if ((updateMode!=null) && updateMode.booleanValue())
			{
				if (log.isDebugEnabled())
				{
					log.debug("directory "+
						ancestor.getFile().getAbsolutePath()+
						" already scanned recursively - don't scan again");
				}

				return null;
			}

			ancestor = ancestor.getParent();
		}

		return directory;
	}


	private IgnoreFilter resolveRoot(IgnoreList rootDirectory)
	{
		// Null gives the empty rule list; otherwise the list is loaded before use.
		if (rootDirectory==null)
			return IgnoreList.getEmpty();

		rootDirectory.load();
		return rootDirectory;
	}


	/**
		Scans a directory and updates its nodes, then reloads the
		child directories returned by the project source.
		@param parent the tree node for the directory to reload.
		@param parentFullReload passed on to the project source and to the
			reload of the child directories.
		@param recursionCount the depth of the recursion.
	*/
	private void reloadDirectory(BranchRef parent, Event event,
		boolean parentFullReload, int recursionCount)
	{
		if (log.isDebugEnabled())
		{
			log.debug(" reloading directory '"+
		    parent.getFile().getAbsolutePath()+"' ("+
			parent.getKind()+").");
		}

		/* Report progress for this directory: */
		event.setMessage(Localizer.localize(
	    "Scanning directory "+parent.getDisplayName()));

		/* Maps names to the existing nodes; nodes left in the maps
		   after the scan have no counterpart any more: */
		Map deadFileNodes = indexByName(parent.getFiles());
		// Directories are indexed from the children and files from the file nodes; whatever is
		// left after the scan becomes a dead entry.
		Map deadDirectoryNodes = indexByName(parent.getChildren());

		BranchUpdate updateAction = new BranchUpdate(this,parent);

		/* Update parent directory in the event dispatch thread: */
		EdtUtil.invokeLater(updateAction);

    /* Scan the directory, collecting newly created child directories: */
		List newChildDirectories = scanDirectory(parent,deadDirectoryNodes,
			deadFileNodes,resolveRoot(parent.getIgnoreList()));

	  /* Let the project source decide which child directories to reload: */
		Collection changedDirectories = projectSource.collectChanges(
			parent,newChildDirectories,parentFullReload);

	  /* ...and then reload these child directories: */
		reloadChildren(changedDirectories,recursionCount,
			parentFullReload,event);
	}


	private void reloadChildren(Collection children, int recursionCount,
		boolean parentFullReload, Event event)
	{
		int i = 0;
		Set updatedDirectories = new HashSet();

		for (Iterator j = children.iterator(); j.hasNext();)
		{
			BranchRef child = (BranchRef) j.next();

			/* Reload every child directory only once; the progress is
				split only for the upper levels: */
			if (!updatedDirectories.contains(child))
			{
				updatedDirectories.add(child);

				// Below depth 4 the children share the parent's event without splitting, so the
				// progress fractions do not get ever smaller.
				final int SPLITTING_DEPTH = 4;
				Event childEvent = (recursionCount<=SPLITTING_DEPTH ?
				ProgressUtil.split(event,i,children.size())
				: event);

				reloadDirectory(child,childEvent,
			    parentFullReload,recursionCount+1);
			}

			// The counter also counts skipped duplicates, so each split uses the child's position
			// in the full collection.
			i++;
		}

		/* Ensure the event reaches the 1.0 condition: */
		event.setProgress(1.0);
	}


	private Map indexByName(Collection fileNodes)
	{
		Map result = new HashMap();

		for (Iterator i = fileNodes.iterator(); i.hasNext();)
		{
			FileNode2 fileNode = (FileNode2) i.next();

			// Duplicate names keep only the last node.
			result.put(fileNode.getName(),fileNode);
		}

		return result;
	}


	/** Lists the files of the directory without the CVS directory, sorted. */
	private List listFiles(BranchRef currentDirectory)
	{
		// A node without a file is treated as an empty directory.
		if (currentDirectory.getFile()==null) return Collections.EMPTY_LIST;

		List directoryContent = new ArrayList(
			FileUtils.listFiles(currentDirectory.getFile()));

		/* Never use files from a CVS directory: */
		Iterator j = directoryContent.iterator();

		while (j.hasNext())
		{
			File file = (File) j.next();

			// Only a name matching "CVS" is dropped, comparing the normalized forms.
			if (!TextNormalizer.equalsNormalized(file.getName(),"CVS"))
				continue;

			if (log.isDebugEnabled())
				log.debug(" skipping file '"+file+"'.");

			j.remove();
		}

		/* Make sure that the directory content is sorted
			so the merge may assume that: */
		Collections.sort(directoryContent,pathComparator);
		return directoryContent;
	}


	private Collection readEntries(BranchRef currentDirectory)
	{
		File directory = currentDirectory.getFile();
		// Like a missing file, a missing directory yields no entries; read errors are logged and
		// also yield an empty list.
		if (directory==null) return Collections.EMPTY_LIST;

		try
		{
			EntriesFile entriesFile = new EntriesFile(directory);

			entriesFile.setFilter(entryFilter);
			return entriesFile.read();
		}
		catch (FileNotFoundException e)
		{
			log.error("no entries file found for "+directory.getAbsolutePath(),e);
		}
		catch (IOException e)
		{
			log.debug("io-error reading entries",e);
		}

		return Collections.EMPTY_LIST;
	}


	private String entryName(File file, CvsEntry entry)
	{
		return (entry!=null ? entry.getName() : file.getName());
	}


	private boolean isDirectoryEntry(File file, CvsEntry entry)
	{
		// Without a file, the entry tells whether it is a directory; with a file, the file system
		// decides.
		return (file!=null ? file.isDirectory() : entry.isDirectory());
	}


	private List scanDirectory(BranchRef parent, Map deadDirectories,
		Map deadFiles, IgnoreFilter dirExcludes)
	{
		List changedSubdirectories = new ArrayList();
		/* Combine the root rules with the directory's rules: */
		IgnoreFilter excludes = IgnoreRules.combine(rootDirectory,
			dirExcludes);
		List directoryContent = listFiles(parent);
		// Both inputs must be sorted consistently with entryOrder for the side-by-side walk to
		// pair files with their entries.
		List entries = mergeEntries(readEntries(parent),directoryContent);
		List newFiles = new ArrayList();
		List newDirs = new ArrayList();
		Iterator i = directoryContent.iterator();
		Iterator j = entries.iterator();

		/* Walk directory content and entries side by side,
			updating nodes for files and directories: */
		for (SortedMerger merger =
			new SortedMerger(i,j,entryOrder);
			merger.hasNext();)
		{
			// Either side may be null when a file has no entry or an entry has no file, but never
			// both.
			File f = (File) merger.getFirst();
			CvsEntry e = (CvsEntry) merger.getSecond();
			String entryName = entryName(f,e);
			boolean isDirectory = isDirectoryEntry(f,e);

			if (isDirectory)
			{
				/* Update the directory node: */
				BranchRef subdirectory = (BranchRef) deadDirectories.remove(entryName);

				/* Create a node for a new directory: */
				if (subdirectory==null)
				{
					subdirectory = BranchRef.create(parent,f,e);
					// Only newly created directories are returned; existing ones are reloaded only
					// if the project source picks them.
					changedSubdirectories.add(subdirectory);
				}

				if (log.isDebugEnabled())
				{
					log.debug(" updating directory '"+
		    		subdirectory.getFile().getAbsolutePath()+"' ("+
						subdirectory.getKind()+").");
				}

				subdirectory.setChangeAware(projectTree);
				subdirectory.update(f!=null,e!=null,excludes);
				newDirs.add(subdirectory);
			}
			else
			{
				/* Update the file node: */
				FileEntry current = (FileEntry) deadFiles.remove(entryName);

				if (current==null)
					current = FileEntry.create(parent,f,e);

				if (log.isDebugEnabled())
				{
					log.debug(" updating file '"+
						current.getFile().getAbsolutePath()+"' ("+
					current.getStatus()+").");
				}

				current.update(f!=null,e,excludes);
				newFiles.add(current);
			}
		}

		/* Apply the scanned nodes and the remaining (dead) nodes
			in the event dispatch thread: */
		EdtUtil.invokeLater(new ScanResultUpdate(this,parent,
			newDirs,newFiles,
			deadFiles,deadDirectories));

		return changedSubdirectories;
	}


	/** Mark files (that are not remote only) as removed, collect the others. */
	void collectRemovedFiles(Map deadFileNodes, List fileNodes)
	{
		// Remote-only files stay in the list; all others are marked removed. The list is re-sorted
		// only when something was added.
		if (deadFileNodes.isEmpty()) return;

		boolean changed = false;

		for (Iterator i = deadFileNodes.keySet().iterator(); i.hasNext();)
		{
			String fileName = (String) i.next();
			FileEntry removed = (FileEntry) deadFileNodes.get(fileName);

			if (removed.getStatus()!=FileStatus2.remoteOnly)
			{
				removed.markRemoved();
			}
			else
			{
				fileNodes.add(removed);
				changed = true;
			}
		}

		if (!changed) return;

		Collections.sort(fileNodes,Orderings.byPath());
	}


	/** Mark directories (that are not remote only) as removed, collect the others. */
	void collectRemovedDirectories(Map deadDirectoryNodes, List directories)
	{
		// Same rule as for files: remote-only directories are kept and re-sorted, all others
		// marked removed.
		if (deadDirectoryNodes.isEmpty()) return;

		boolean changed = false;

		for (Iterator i = deadDirectoryNodes.keySet().iterator(); i.hasNext();)
		{
			String name = (String) i.next();
			BranchRef removed = (BranchRef) deadDirectoryNodes.get(name);

			if (removed.getKind()==NodeKind.REPOSITORY_ONLY)
			{
				directories.add(removed);
				changed = true;
			}
			else
				removed.markRemoved();
		}

		if (!changed) return;

		Collections.sort(directories,Orderings.byPath());
	}


	/** Drops entries with duplicate names and sorts the rest by name. */
	private List mergeEntries(Collection savedEntries, List directoryContent)
	{
		List result = new ArrayList(savedEntries.size());

		for (Iterator i = savedEntries.iterator(); i.hasNext();)
		{
			CvsEntry e = (CvsEntry) i.next();
			// Names are compared in normalized form, so entries differing only by normalization
			// count as duplicates.
			CvsEntry duplicate = findEntry(e.getName(),result);

			if (duplicate==null)
			{
				result.add(e);
				continue;
			}

			if (log.isTraceEnabled())
			{
				log.trace(" duplicate entry found: '"+
					e.getName()+"' and '"+duplicate.getName()+"' .");
			}

			/* Keep the earlier entry if a file with exactly its name exists: */
			String existingFile = findFileName(duplicate.getName(),directoryContent);
			// The later entry wins unless a file whose normalized name matches has exactly the
			// earlier entry's name.
			if (Comparison.equal((Object) existingFile,(Object) duplicate.getName()))
			{
				if (log.isTraceEnabled())
					log.trace(" ignoring '"+e.getName()+"'");

				continue;
			}

			if (log.isTraceEnabled())
				log.trace(" ignoring '"+duplicate.getName()+"'");

			/* Replace the earlier entry: */
			result.remove(duplicate);
			result.add(e);
		}

		// Sorted so the merge in scanDirectory can rely on the order.
		Collections.sort(result,nameComparator);
		return result;
	}


	private String findFileName(String fileName, Collection files)
	{
		for (Iterator i = files.iterator(); i.hasNext();)
		{
			File file = (File) i.next();
			String current = file.getName();

			if (TextNormalizer.compare(current,fileName)==0)
				return current;
		}

		return null;
	}


	private CvsEntry findEntry(String name, Collection entries)
	{
		for (Iterator i = entries.iterator(); i.hasNext();)
		{
			CvsEntry current = (CvsEntry) i.next();

			if (TextNormalizer.compare(current.getName(),name)==0)
				return current;
		}

		return null;
	}


	private boolean markChanged(BranchRef branch)
	{
		boolean result = false;

		for (Iterator i = branch.getChildren().iterator(); i.hasNext();)
		{
			BranchRef child = (BranchRef) i.next();

			// Every child is visited; no short-circuiting happens, so all flags below are
			// recomputed.
			result |= markChanged(child);
		}

		branch.setChanged(result);
		// The flag marks changes below this branch; the return value also includes the branch's
		// own changes.
		return result||branch.hasChanges();
	}
}
