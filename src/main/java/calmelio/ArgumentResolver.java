/*
 * Resolves an argument string from the resolver context and, when one is found, builds an action
 * request from it and passes that request to the consumer. The instance registers itself with the
 * context when constructed. accepts and handle cast the incoming argument to a context and
 * delegate to isResolvable and resolve, and both of those run the same findArgument lookup.
 */
package calmelio;

final class ArgumentResolver extends ResolverBase {
	private final ResolverFilter filter;
	private final Target consumer;
	
	public ArgumentResolver(ResolverContext context, ResolverFilter filter, Target consumer) {
		super(context);
		this.filter = (ResolverFilter) Checks.requireNonNull(filter);
		this.consumer = (Target) Checks.requireNonNull(consumer);
		context.register(this);
	}
	
	protected boolean isResolvable(ResolverContext context) {
		return findArgument(context) != null;
	}
	
	protected void resolve(ResolverContext context) {
		String argument = findArgument(context);
		ParsedCommand parsed = context.getParsed();
		ItemLoader loader = parsed.getItemLoader();
		ActionRequest handle = ArgumentFactory.create(
				filter, loader, context,
				argument, context.getArgs(), parsed.getCommandOptions());
		// The factory can return null, and then the consumer is not called.
		if (handle == null) {
			return;
		}
		consumer.execute(handle);
	}
	
	/**
	 * A branch name wins over a revision. A vendor branch is skipped and falls through to the
	 * revision check. The empty string is returned only for a first context that has no nodes and
	 * no flags. Any other case gives null, meaning there is nothing to resolve.
	 */
	private static String findArgument(ResolverContext context) {
		RevisionItem branchItem = context.getBranchItem();
		RevisionItem revisionItem = context.getRevisionItem();
		boolean emptyMarker = context.isFirst()
				&& context.getNodes().isEmpty()
				&& context.getFlags().isEmpty();
		if (branchItem != null && !((BranchInfo) branchItem.getValue()).isVendorBranch()) {
			return ((BranchInfo) branchItem.getValue()).getName();
		} else if (revisionItem != null && ((CvsBranch) revisionItem.getValue()).getRevision() != null) {
			return ((CvsBranch) revisionItem.getValue()).getRevision();
		} else if (emptyMarker) {
			return "";
		} else {
			return null;
		}
	}
	
	protected void handle(ArgumentBase argument) {
		resolve((ResolverContext) argument);
	}
	
	protected boolean accepts(ArgumentBase argument) {
		return isResolvable((ResolverContext) argument);
	}
}
