package calmelio;

/**
 * The files revisions are looked up for; null where a revision is taken as it is given.
 */
public interface RevisionContext {

	/** The revision the text (a number, tag or branch) names, or <b>null</b> if there is none. */
	RevisionInfo findRevision(String revision);
}
