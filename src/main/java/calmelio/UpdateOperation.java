/*
 * Passes ": Updating " to the base dispatcher; lines handed to handle are ignored.
 */
package calmelio;

final class UpdateOperation extends PatternDispatcher {
	UpdateOperation(Preferences preferences, MessageSink resultHandler) {
		super(preferences, resultHandler, ": Updating ");
	}

	protected void handle(String lines, MessageSink handler) {
	}
}
