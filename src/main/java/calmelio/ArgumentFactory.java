package calmelio;

import java.util.List;

/**
 * Turns a resolved argument into the request of its command. Nothing in the program names the
 * command; no request is made, which {@link ArgumentResolver} takes as nothing to run.
 */
final class ArgumentFactory {
	private ArgumentFactory() {
	}

	static ActionRequest create(ResolverFilter filter, ItemLoader loader, ResolverContext context, String argument,
			List args, List options) {
		// Always null, so callers must treat a missing request as nothing to run.
		return null;
	}
}
