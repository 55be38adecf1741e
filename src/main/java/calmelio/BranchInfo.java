package calmelio;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Information about a branch.
 */
final class BranchInfo implements CvsBranch {
    /**
     * The collected tags for the branch.
     */
    private final Collection tags = new ArrayList();

    /**
     * The name of the branch.
     */
    private final String name;

    /**
     * The revision containing the branch.
     */
    private final String revision;

    /**
     * The creation date of the branch.
     */
    private final long timeMillis;

    /**
     * The name of the vendor associated with the branch (if any).
     */
    private final String vendorName;
    
    /**
     * The formatted creation date of the branch.
     */
    private final String formattedDate;

    /**
     * The branch description or <code>null</code>.
     */
    private final String description;

    /**
     * The status of the branch.
     */
    private String status;

    /**
     * Creates a new empty branch information object.
     *
     * @param name the name of the branch
     * @param rev the branch number
     * @param status a status text describing the branch 
     * @param description the description associated with the branch (may be <code>null</code>)
     * @param date the date the branch was created (may be <code>null</code>) 
     * @param vendor the name of the vendor of that branch (may be <code>null</code>)
     * @param dateFormat the date format to use
     */
    public BranchInfo(String name, String rev, String status,
            String description, Date date, String vendor, 
            DateFormat dateFormat) {
        // Only the name is required; every other value may be null.
        this.name = (String)Checks.requireNonNull(name);
        this.revision = rev;
        this.status = status;
        this.description = description;
        this.vendorName = vendor;
        if (date != null) {
            this.timeMillis = date.getTime();
            this.formattedDate = dateFormat.format(date); 
        } else {
            // A missing date is stored as -1, which getTimeMillis reports as the negative value
            // meaning no date.
            this.timeMillis = -1;
            this.formattedDate = null;
        }
    }

    /**
     * Returns the name of the instance.
     *
     * @return the name of the instance
     */
    public String toString() {
        return "Branch " + name;
    }

    /**
     * Returns the name of the tag.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the revision of the tag.
     *
     * @return the revision
     */
    public String getRevision() {
        return revision;
    }

    /**
     * Returns all tags of a branch.
     *
     * @return the tags
     */
    public Collection getTags() {
        // Returns the live list, so tags added later are visible to the caller.
        return tags;
    }

    /**
     * Returns whether the branch appears to be a vendor branch.
     * 
     * @return whether the branch is a vendor branch
     */
    public boolean isVendorBranch() {
        // The branch counts as a vendor branch only with a vendor name that VendorCheck accepts.
        return (vendorName != null)
            && VendorCheck.isVendorName(vendorName);
    }

    /**
     * Returns the formatted date of the branch.
     * 
     * @return the formatted date (may be <code>null</code> if the branch has no date assigned)
     */
    public String getFormattedDate() {
        return formattedDate;
    }

    /**
     * Returns the creation date of the branch in milli seconds since 1970.
     * 
     * @return the date (or a negative value if no date was assigned)
     */
    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * Returns the status text describing the branch.
     * 
     * @return the status text
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status text describing the branch. 
     *
     * @param status the new status text.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the description associated with the branch.
     * 
     * @return the description (or <code>null</code> if none was assigned)
     */
    public String getDescription() {
        return description;
    }

    /**
     * Adds a symbolic name to the collection of names assigned
     * to the branch.
     *
     * @param tagName the tag to be added; <code>null</code> is ignored
     */
    public void addTag(String tagName) {
        // A null tag is ignored; duplicates are kept.
        if (tagName == null) {
            return;
        }
        tags.add(tagName);
    }
}
