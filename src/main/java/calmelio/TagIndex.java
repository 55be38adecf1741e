package calmelio;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Index for helping analyze the history and structure relations of a file, provided that there is a known list of all
 * tags.
 */
public final class TagIndex {

    /**
     * Creates an index from a {@link CacheEntry2}.
     *
     * @param log  the log result to use
     * @return an index, which cannot be modified
     */
    public static TagIndex fromLog(final CacheEntry2 log) {
        // If a tag name repeats in the log, the last pair wins in the map.
        return new TagIndex(log.getRevisions(), toMap(log.getSymbolicNames()));
    }


    /** Maps branch revision numbers to their tag names. */
    private final Map prefixNames = WindowMapFactory.create();

    private final Collection tags;
    private final Map tagsByName;


    private TagIndex(final Collection tags2, final Map tagsByName2) {
        Checks.requireNonNull(tags2);
        Checks.requireNonNull(tagsByName2);

        this.tags = tags2;
        this.tagsByName = tagsByName2;

        final Iterator tit = tagsByName2.keySet().iterator();
        while (tit.hasNext()) {
            final String key = (String) tit.next();
            final String value = (String) tagsByName2.get(key);

            // Only revisions with an even number of dots go into this map, so branchName can look
            // them up by prefix.
            if (VersionNames.hasEvenDots(value)) {
                this.prefixNames.put(value, key);
            }
        }
    }


    /**
     * Determines the tag of the top-level HEAD of the index. The selected tag is the top-level revision with the
     * highest version.
     *
     * @return the tag, or <code>null</code> if undetermined
     */
    public RevisionTag getLatest() {
        RevisionTag selected = null;
        final Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            final RevisionTag t = (RevisionTag) it.next();
            final String name = t.getRevision();

            // Only revisions with exactly one dot, the trunk, are considered; for 1.3 and 1.10,
            // 1.10 wins by version comparison.
            if (!VersionNames.hasOneDot(name)) {
                continue;
            }

            if (this.isNewer(name, selected)) {
                selected = t;
            }
        }
        return selected;
    }

    /**
     * Finds an tag with a specific name.
     *
     * @param version2  the name of the wanted tag, might be a nametag or a version
     * @return the tag, or <code>null</code> if not found
     */
    public RevisionTag find(final String version2) {
        Checks.requireNonNull((Object) version2);

        // exact
        if (VersionNames.containsDot(version2)) {
            return this.findExact(version2);
        }

        // branch
        final String q = (String) this.tagsByName.get(version2);
        if (q == null) {
            return null;
        }

        // An even-dot revision is a branch number, resolved to that branch's highest revision.
        if (VersionNames.hasEvenDots(q)) {
            return this.findBranchPrefix(q);
        }

        return this.findExact(q);
    }

    /**
     * Determines whether the named tag is a branch tag.
     *
     * @param tag the tag name to look for
     * @return <code>true</code> iff the named tag is a branch tag in this index
     */
    public boolean isBranch(final String tag) {
        // Matches the tag by revision number, not by name.
        final RevisionTag t = this.findExact(tag);
        return t != null && t.isBranch();
    }

    /**
     * Finds the parent tag of a tag: the highest revision on the same branch that is lower than this one, or else the
     * revision the branch was created from.
     *
     * @param tag the name the child tag
     * @return the parent tag of <code>child</code>, or <code>null</code> if that tag cannot be found
     */
    public RevisionTag findParent(final String tag) {
        String selName = null;
        RevisionTag sel = null;

        // The tag must contain a dot; a dotless tag fails the check.
        final int dotIndex = tag.lastIndexOf('.');
        Checks.check(dotIndex >= 0);

        final String prefix = tag.substring(0, dotIndex + 1);
        final String lastAscii = tag.substring(dotIndex + 1);
        final Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            final RevisionTag t = (RevisionTag) it.next();
            final String name = stripPrefix(t.getRevision(), prefix);
            if (name != null && isLess(name, selName)) {
                if (VersionNames.compareVersions(name, lastAscii) < 0) {
                    selName = name;
                    sel = t;
                }
            }
        }

        if (sel != null) {
            return sel;
        }

        final int illuTagDot = tag.lastIndexOf('.', dotIndex - 1);
        if (illuTagDot < 0) {
            // top-level branch
            return null;
        }

        return this.findExact(tag.substring(0, illuTagDot));
    }

    /**
     * Determines the branch name that corresponds to particular revision number, if possible.
     *
     * @param version2  the revision number string
     * @return the name of the branch (a value, <code>HEAD</code>, or <code>Unnamed branch</code>)
     */
    public String branchName(final String version2) {
        // One-dot revisions are on the trunk.
        if (VersionNames.hasOneDot(version2)) {
            return "HEAD";
        }

        final int dotIndex = version2.lastIndexOf('.');
        Checks.check(dotIndex > 0, version2);
        final String nonsymName = version2.substring(0, dotIndex);
        final String r = (String) this.prefixNames.get(nonsymName);

        if (r == null) {
            return "Unnamed branch";
        }

        return r;
    }


    public RevisionTag findExact(final String qualified) {
        final Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            final RevisionTag t = (RevisionTag) it.next();
            // Linear scan; the first matching revision wins.
            if (t.getRevision().equals(qualified)) {
                return t;
            }
        }

        return null;
    }

    private RevisionTag findBranchPrefix(final String qualified) {
        String selName = null;
        RevisionTag sel = null;

        // The trailing dot keeps 1.2.2 from matching 1.2.22.x.
        final String prefix = new StringBuffer().append(qualified).append('.').toString();
        final Iterator it = this.tags.iterator();
        while (it.hasNext()) {
            final RevisionTag t = (RevisionTag) it.next();
            final String name = stripPrefix(t.getRevision(), prefix);
            if (name != null && isLess(name, selName)) {
                selName = name;
                sel = t;
            }
        }

        if (selName != null) {
            return sel;
        }

        // An empty branch resolves to its branch point: 1.2.2 gives 1.2.
        return this.findExact(qualified.substring(0, qualified.lastIndexOf('.')));
    }

    /**
     * Returns true when wanted is numerically greater than selName. Digit strings compare by
     * length first, then by character, so "10" beats "9"; equal strings give false. Despite the
     * name, this picks the maximum.
     */
    private static boolean isLess(final String wanted, final String selName) {
        if (selName == null) {
            return true;
        }

        final int lengthDiff = wanted.length() - selName.length();
        if (lengthDiff != 0) {
            return lengthDiff > 0;
        }
        for (int looper = 0; looper < wanted.length(); looper++) {
            final char wc = wanted.charAt(looper);
            final char sc = selName.charAt(looper);

            if (wc > sc) {
                return true;
            }

            if (wc < sc) {
                return false;
            }
        }

        return false;
    }

    /**
     * Determines whether a given version is newer than another
     *
     * @param name the name of the wanted prefix
     * @param t  the reference tag
     * @return <code>true</code> iff <code>name</code> is greater than <code>t</code>
     */
    private boolean isNewer(final String name, final RevisionTag t) {
        if (t == null) {
            return true;
        }

        return VersionNames.compareVersions(name, t.getRevision()) > 0;
    }

    /**
     * Strips a prefix from a string and gives the remainder. The remainder might not contain any non-digits and must be
     * non-empty.
     *
     * @param name  the string prefixed by a prefix
     * @param prefix2 the prexix
     * @return the cropped string, or <code>null</code> if <code>name</code> does not match
     */
    private static String stripPrefix(final String name, final String prefix2) {
        // The remainder must be non-empty, so the prefix alone never matches.
        if (name.length() <= prefix2.length()) {
            return null;
        }

        if (!name.startsWith(prefix2)) {
            return null;
        }

        // Rejects deeper revisions, such as 1.2.2.4.1.1 under the prefix 1.2.2.
        if (hasNonDigits(name, prefix2.length())) {
            return null;
        }

        return name.substring(prefix2.length());
    }

    /**
     * Determines whether a string contains non-digits.
     *
     * @param val the string to look in
     * @param startIndex the index to start looking at
     * @return <code>true</code> iff <code>val</code> contains a character that is not an ASCII digit
     * @pre val != null
     * @pre startIndex >= 0 && startIndex <= val.length()
     */
    private static boolean hasNonDigits(final String val, final int startIndex) {
        for (int i = startIndex; i < val.length(); i++) {
            final char c = val.charAt(i);
            if (c < '0' || c > '9') {
                return true;
            }
        }

        return false;
    }

    /**
     * Converts the symbolic names of a log result to a map.
     *
     * @param result  the name/revision pairs
     * @return the revisions by tag name
     */
    private static Map toMap(final Collection result) {
        final Map m = new HashMap();

        final Iterator it = result.iterator();
        while (it.hasNext()) {
            final StringPair pair = (StringPair) it.next();
            m.put(pair.getFrom(), pair.getTo());
        }

        return m;
    }

}
