package calmelio;

import java.util.List;

/**
 * The configured actions offered for a selection and the creator of the entries of the ones
 * the user chose.
 */
final class ActionChoiceModel {
	private final List actions;
	private final Session session;
	private EntryCreator creator;

	ActionChoiceModel(List actions, Session session) {
		this.actions = (List) Checks.requireNonNull(actions);
		// The session may be null; only the list of actions is required.
		this.session = session;
	}

	List getActions() {
		return actions;
	}

	Session getSession() {
		return session;
	}

	/** The creator of the chosen actions' entries; <b>null</b> while none was chosen. */
	EntryCreator getCreator() {
		return creator;
	}

	void setCreator(EntryCreator creator) {
		// Passing null returns the model to the state where no actions were chosen.
		this.creator = creator;
	}
}
