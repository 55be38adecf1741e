package calmelio;

import java.util.Collection;
import java.util.List;

/**
 * The selection an {@link ArgumentResolver} takes its argument from: a branch or a revision item,
 * the selected nodes and flags, and the parsed command the argument is for.
 */
public interface ResolverContext extends ArgumentBase {

	/** Registers the resolver that works on this context. */
	void register(ResolverBase resolver);

	/**
	 * The parsed command the argument is for.
	 */
	ParsedCommand getParsed();

	List getArgs();

	/** The selected branch (its value a {@link BranchInfo}), or <b>null</b>. */
	RevisionItem getBranchItem();

	/** The selected revision (its value a {@link CvsBranch}), or <b>null</b>. */
	RevisionItem getRevisionItem();

	boolean isFirst();

	/**
	 * The selected nodes, as a raw collection.
	 */
	Collection getNodes();

	/**
	 * The selected flags, as a raw collection.
	 */
	Collection getFlags();
}
