package calmelio;

/**
 * Computes and stores the remote state of entries.
 */
public final class RemoteStateSyncer implements StateSyncer {
	private static final Logger log = LogFactory.getLogger("sm.meta.remotestate");
	/* Remote state cache */
	private final RemoteStateCache cache;
	
	/**
	 * Create remote state syncer.
	 */
	public static StateSyncer create(BranchRef branches, RemoteProvider provider, Event job) {
		return new RemoteStateSyncer(branches, provider, job);
	}
	
	private RemoteStateSyncer(BranchRef branches, RemoteProvider provider, Event job) {
		Checks.requireNonNull(branches);
		Checks.requireNonNull(provider);
		Checks.requireNonNull(job);
		this.cache = new RemoteStateCache(branches, provider, job);
	}
	
	/**
	 * Sync this remote state
	 * 
	 * @param entry	cache entry from provider
	 */
	public void syncRemoteState(CacheEntry2 entry, SyncCallback callback) {
		CacheKey key = entry.getKey();
		// Tags are read from the entry's log, so the same entry supplies both the state and the
		// log message.
		TagIndex tags = TagIndex.fromLog(entry);
		
		CachedState item = cache.find(key);
		if(item != null) {
			RevisionId state = computeState(item, tags);
			
			String log = findRevisionLog(item.getRevision(), tags);
			cache.store(key, state, log);
		} else {
			// With no cached local state, the state is looked up by path and compared with the
			// remote tags. When no remote revision exists the result is null.
			RevisionId state = computeStateForRevision(cache.findByPath(key.getPath()), tags);
			
			//don't write files with no remote version in cache
			if(state != null) {
				cache.store(key, state, null);
			}
		}
	}
	
	/**
	 * Flushes the state cache.
	 */
	public void flush() {
		cache.flush();
	}
	
	/**
	 * Compute the remote state by comparing the local revision with the revision
	 * of the sticky tag (or the latest one if not stickied).
	 * 
	 * @param item		Local state
	 * @param tags		Remote state
	 * @return			File remote status
	 */
	private RevisionId computeState(CachedState item, TagIndex tags) {
		// Dead items are reported as dead before any tag lookup.
		if(item.isDead())
			return RevisionId.DEAD;
		
		//if the initial revision is alive, treat version 1.1.1.1 as version 1.1
		boolean initialAlive = isInitialRevisionAlive(tags);
		
		String sticky = item.getSticky();
		RevisionTag branch = findRevision(sticky, tags);
		String cacheRev = latestRevisionNumber(branch, initialAlive);

		if(log.isDebugEnabled())
			log.debug("latestRevisionNumber: " + cacheRev);
		
		String rev = item.getRevision();
		if(cacheRev == null) {
			// A revision of "0" counts the same as no local revision.
			if(rev != null && !Comparison.equal(rev, "0")) {
				// If the sticky tag names a branch that is absent from the remote tags, the file
				// is treated as up to date, not as lost.
				if(sticky != null && branch == null)
					return RevisionId.UP_TO_DATE;
	
				return RevisionId.LOST_REMOTE;
			} else {
				return RevisionId.NONE;
			}
		}
		
		if(rev == null)
			return RevisionId.ADDED;
		
		// A leading "-" marks the local revision; it is stripped before comparing, and on a
		// mismatch the file is reported as added.
		boolean neg = rev.startsWith("-");
		if(neg) {
			rev = rev.substring(1);
		}
		
		rev = normalizeRevision(rev, initialAlive);
		
		//check for exact match status
		if(Comparison.equal(rev, cacheRev)) {
			return RevisionId.UP_TO_DATE;
		}
		if(neg)
			return RevisionId.ADDED;
	
		//find the status, using the comparison
		int result = VersionNames.compareVersions(rev, cacheRev);
	
		// An equal comparison falls to REMOTE_NEWER, although exact string matches already
		// returned earlier.
		if(result > 0) {
			return RevisionId.LOCAL_NEWER;
		} else {
			return RevisionId.REMOTE_NEWER;
		}
	}
	
	/**
	 * Compute the remote state for a single revision.
	 * 
	 * @param tagName	Revision to compare
	 * @param tags		Remote state 
	 * @return			File remote status or null if the revision does not exist
	 */
	private RevisionId computeStateForRevision(String tagName, TagIndex tags) {
		//if the initial revision is alive, treat version 1.1.1.1 as version 1.1
		boolean initialAlive = isInitialRevisionAlive(tags);
		
		RevisionTag tag = findRevisionByTag(tagName, tags);
		String tagRev = latestRevisionNumber(tag, initialAlive);

		// Only the existence of the tagged revision matters here; any existing one reports
		// REMOTE_NEWER.
		if(tagRev != null) {
			return RevisionId.REMOTE_NEWER;
		}
	
		return null;
	}
	
	/**
	 * Check if 1.1 revision is alive.
	 * @param tags 	Remote state
	 * @return		True if 1.1 revision alive, false otherwise
	 */
	private static boolean isInitialRevisionAlive(TagIndex tags) {
		RevisionTag initial = tags.findExact("1.1");
		return initial != null && !initial.isDead();
	}
	
	/**
	 * Get revision number.
	 * 
	 * @param branch			Revision info
	 * @param initialAlive		True if initial revision alive, false otherwise
	 * @return					Revision string or null of revision does not exist
	 */
	private static String latestRevisionNumber(RevisionTag branch, boolean initialAlive) {
		String revision = null;
		
		if(branch != null && !branch.isDead()) {
			revision = normalizeRevision(branch.getRevision(), initialAlive);
		}
		
		return revision;
	}
	
	/**
	 * Normalize revision number.
	 * 
	 * @param revision			Revision string
	 * @param initialAlive		True if initial revision alive, false otherwise
	 * @return					Normalized revision string
	 */
	private static String normalizeRevision(String revision, boolean initialAlive) {
		if(initialAlive && Comparison.equal(revision, "1.1.1.1")) {
			revision = "1.1";
		}
		
		return revision;
	}

	/**
	 * Find tag entry for a name prefixed with T or N.
	 * 
	 * @param cmd		Prefixed tag name to find, null for the latest entry
	 * @param tags		Remote state
	 * @return			RevisionTag for given name or null if not found
	 */
	private static RevisionTag findRevisionByTag(String cmd, TagIndex tags) {
		String tag = null;
		if(cmd == null)
			return tags.getLatest();
		// Only names with a T or N prefix are looked up, minus the prefix. Any other non-null name
		// gives null.
		if(cmd.startsWith("T") || cmd.startsWith("N"))
			tag = cmd.substring(1);
		
		if(tag != null)
			return tags.find(tag);
		
		return null;
	}
	
	/**
	 * Find tag entry by name.
	 * 
	 * @param sticky	Tag name to find, null for the latest entry
	 * @param tags		Remote state
	 * @return			RevisionTag for given name or null if not found
	 */
	private static RevisionTag findRevision(String sticky, TagIndex tags) {
		if(sticky != null)
			return tags.find(sticky);
	
		return tags.getLatest();
	}
	
	/**
	 * Find log message for a revision
	 * 
	 * @param revision		Revision to find
	 * @param tags			Remote state
	 * @return				Log message for revision or null if not found
	 */
	private static String findRevisionLog(String revision, TagIndex tags) {
		RevisionTag tag = null;
		
		if(revision != null) {
			// Uses the same "-" marker handling as computeState, so the lookup matches the stored
			// revision.
			if(revision.startsWith("-"))
				revision = revision.substring(1);
			
			tag = tags.findExact(revision);
		}
		
		return tag != null ? tag.getLog() : null;
	}
}
