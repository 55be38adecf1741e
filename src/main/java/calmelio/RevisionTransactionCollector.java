/*
 * Groups per-file revision entries into repository-wide transactions. Transactions are keyed by
 * the revision string and told apart by time and path. collect filters each file revision by the
 * time window, finds or creates its transaction, and works out the directory's sticky tag and the
 * root revision it names. It then decides whether the revision is visible by default and adds it
 * as an added file, a dead revision or a change. Directory tags are cached per directory name.
 * getTransactions flattens all transactions in key insertion order.
 */
package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds and finds revision transactions.
 */
final class RevisionTransactionCollector implements Collector {
	private static final ComponentLogger LOG= LogFactory.getLogger("sm.command.transactions");

	/** key -> transaction | collection of transactions */
	private final Map /*<String, Object>*/ transactionsByKey= WindowMapFactory.newOrderedMap();
	/**
	 * Caches the normalized tag per directory name; a cached empty string is read back as no tag.
	 */
	private final Map /*<String, String>*/ directoryTagCache= WindowMapFactory.newOrderedMap();

	private final long startTime;
	/**
	 * In milliseconds; -1 means there is no upper bound.
	 */
	private final long endTime;
	private final BranchRef repository;
	private final PathResolver localRootResolver;

	/** @param startTime transactions up to this time are ignored. */
	public RevisionTransactionCollector(Date startTime, Date endTime, ItemLoader executor, BranchRef repository) {
		Checks.requireNonNull(startTime);
		Checks.requireNonNull(executor);
		Checks.requireNonNull(repository);
		Checks.requireNonNull(repository.getRootTag());
		this.startTime= startTime.getTime();
		this.endTime= (endTime != null) ? endTime.getTime() : -1;
		LOG.debug("Searching for revisions not older than " + startTime + " and not younger than " + endTime);
		this.localRootResolver= executor.getPathResolver();
		this.repository= repository;
	}

	public void collect(CacheEntry2 entry, ResultHandler handler) {
		CacheKey key= entry.getKey();
		FileEntry localFileEntry= GraphNavigator.findFile(this.repository, key, true);
		// The local file's sticky tag is the local revision; it is null when there is no local
		// file.
		String localRev= (localFileEntry != null) ? localFileEntry.getStickyTag() : null;

		String dirTag= null;
		String rootRev= null;

		CacheKey parent= key.getParent();
		dirTag= directoryTagFor(parent);

		if (LOG.isDebugEnabled()) {
			LOG.debug("local revision " + localRev);
			LOG.debug("directory tag " + dirTag);
		}

		TagIndex tagIndex= null;

		for (Iterator i= entry.getFiles().iterator(); i.hasNext();) {
			FileEntry2 file= (FileEntry2) i.next();

			// size field contains time
			long time= file.getSize();

			// outside the time range -> skip
			if ((time <= startTime) || (endTime >= 0 && time > endTime)) {
				continue;
			}

			// The window is exclusive at the start and inclusive at the end, so a time equal to
			// startTime is skipped and one equal to endTime is kept.
			String curPath= file.getPath();
			String rev= file.getRevision();
			String curRev= file.getName();

			// HACK: ignore dead revision 1.1
			if (file.isExecutable() && Comparison.equal(curRev, "1.1")) {
				// The executable flag serves as the dead marker here, as the dead-revision branch
				// below shows.
				LOG.debug("skipping dead revision 1.1: " + key.getName());
				continue;
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug(key.getName() + " " + curPath + " " + time + " " + rev);
			}

			RevisionTransaction transaction= transactionFor(time, curPath, rev);

			// The tag index is parsed at most once per entry, and only when some revision passes
			// the filters.
			if (tagIndex == null) {
				tagIndex= TagIndex.fromLog(entry);
				rootRev= resolveRevision(dirTag, tagIndex);
			}

			RevisionTag parentTag= tagIndex.findParent(curRev);

			boolean visibleByDefault= isRevisionInRange(localRev, rootRev, curRev, file.isExecutable());

			String branch= tagIndex.branchName(curRev);

			// With no parent revision, or a dead one, the revision counts as an added file.
			if ((parentTag == null) || parentTag.isDead()) {
				transaction.addFile(key, curRev, branch, visibleByDefault);
				continue;
			}

			if (file.isExecutable()) {
				transaction.addDeadRevision(key, parentTag.getRevision(), branch, visibleByDefault);
			} else {
				transaction.addRevision(key, parentTag.getRevision(), curRev, branch, visibleByDefault);
			}
		}
	}

	public void finish() {
	}

	public List getTransactions() {
		// Counting first sizes the list exactly.
		int size= countTransactions();
		List /*<RevisionTransactions>*/ transactions= new ArrayList(size);

		for (Iterator i= transactionsByKey.keySet().iterator(); i.hasNext();) {
			String key= (String) i.next();
			Object obj= transactionsByKey.get(key);

			if (obj instanceof Collection) {
				Collection col= (Collection) obj;
				transactions.addAll(col);
			} else {
				RevisionTransaction transaction= (RevisionTransaction) obj;
				transactions.add(transaction);
			}
		}
		return transactions;
	}

	/** @return the tag of the directory, or null. */
	private String directoryTagFor(CacheKey key) {
		String pathKey= key.getName();
		String pathTag= (String) directoryTagCache.get(pathKey);
		if (pathTag != null) {
			// A cached value short-circuits the file system and the parent walk.
			return (pathTag.length() > 0) ? pathTag : null;
		}

		File file= this.localRootResolver.resolve(CvsPathRoot.of(key.getName()));
		if (file.isDirectory()) {
			pathTag= DirectoryTagReader.readTag(file);

			if (pathTag != null) {
				// Only tags starting with T or N are used, with that letter stripped ("Tbr1"
				// becomes "br1"); any other prefix yields no tag.
				if (pathTag.startsWith("T") || pathTag.startsWith("N")) {
					pathTag= pathTag.substring(1);
				} else {
					pathTag= null;
				}
			}
		} else {
			// For a path that is not a local directory, the nearest ancestor's tag is inherited.
			CacheKey parent= key.getParent();
			if (parent == null) {
				// The top was reached without a directory; this result is not cached.
				return null;
			}

			pathTag= directoryTagFor(parent);
		}

		directoryTagCache.put(pathKey, Text.normalize(pathTag));
		return pathTag;
	}

	private int countTransactions() {
		int size= 0;
		for (Iterator i= transactionsByKey.keySet().iterator(); i.hasNext();) {
			String key= (String) i.next();
			Object obj= transactionsByKey.get(key);

			if (obj instanceof Collection) {
				Collection col= (Collection) obj;
				size += col.size();
			} else {
				size++;
			}
		}
		return size;

	}

	/** Finds or creates a transaction that matches a given by-file transaction. */
	private RevisionTransaction transactionFor(long time, String path, String rev) {
		// Each key holds one transaction until a revision with that key but a different time or
		// path arrives. For example, "1.5" at 100 in "a" and then at 200 turns the value into a
		// list of two.
		Object obj= transactionsByKey.get(rev);

		// single transaction for this key
		if (obj instanceof RevisionTransaction) {
			RevisionTransaction exisistingTransaction= (RevisionTransaction) obj;
			if (matches(exisistingTransaction, time, path)) {
				return exisistingTransaction;
			} else {
				Collection col= new ArrayList(2);
				col.add(exisistingTransaction);

				LOG.debug("new");
				RevisionTransaction newTransaction= newTransaction(time, path, rev);
				col.add(newTransaction);

				transactionsByKey.put(rev, col);
				return newTransaction;
			}
		}

		// several transactions for this key
		if (obj instanceof Collection) {
			Collection col= (Collection) obj;
			for (Iterator i= col.iterator(); i.hasNext();) {
				RevisionTransaction transaction= (RevisionTransaction) i.next();
				if (matches(transaction, time, path)) {
					LOG.debug("reusing transaction");
					return transaction;
				}
			}
			LOG.debug("new transaction");
			RevisionTransaction newTransaction= newTransaction(time, path, rev);
			col.add(newTransaction);

			transactionsByKey.put(rev, col);
			return newTransaction;
		} else {
			LOG.debug("new transaction");

			RevisionTransaction transaction= newTransaction(time, path, rev);
			transactionsByKey.put(rev, transaction);
			return transaction;
		}
	}

	private RevisionTransaction newTransaction(long time, String path, String rev) {
		return new RevisionTransaction(time, path, rev, this.repository);
	}

	/** Checks if a transaction has the given time and path. */
	private static boolean matches(RevisionTransaction transaction, long time, String path) {
		// Both time and path must match exactly.
		if (transaction.getTime() != time) {
			return false;
		}

		if (Comparison.equal(transaction.getPath(), path) == false) {
			return false;
		}

		return true;
	}

	/**
	 * @param parentRevision is the revision of the local copy, e.g. 1.8
	 * @param tagRevision effective root revision, e.g. 1.2. May be null for head
	 * @param curRev is the current revision e.g. 1.2.4.4
	 */
	private static boolean isRevisionInRange(String parentRevision, String tagRevision, String curRev, boolean exe) {

		// no local revision
		if (parentRevision == null || Comparison.equal(parentRevision, "0")) {
			return (tagRevision != null) && (!exe);
		}

		// parentRev is newer
		if (VersionNames.compareVersions(parentRevision, curRev) >= 0) {
			return false;
		}

		// head revision is newer
		if (tagRevision == null) {
			return true;
		}

		// The local revision must be older than the root: local 1.2 with root 1.4 gives true, and
		// with root 1.2 gives false.
		return VersionNames.compareVersions(parentRevision, tagRevision) < 0;
	}

	/** Returns the effective root revision, or null if there is none or it is dead. */
	private static String resolveRevision(String root, TagIndex tagIndex) {
		// Without a directory tag the latest tag is used.
		RevisionTag tag= (root != null) ? tagIndex.find(root) : tagIndex.getLatest();

		if (tag == null || tag.isDead()) {
			return null;
		}

		return tag.getRevision();
	}
}
