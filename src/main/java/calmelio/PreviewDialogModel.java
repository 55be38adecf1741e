package calmelio;

import java.util.List;

/**
 * The commit dialog as the commit preview uses it: configured with the items to commit before
 * each showing, it gives the accepted message and options to the steps of the commit.
 */
final class PreviewDialogModel extends CommitPanel {
	/**
	 * Kept as given; getItems returns this same object.
	 */
	private Object items;
	private EntryHandler handler;

	PreviewDialogModel(DialogDisplayer displayer) {
		super(displayer);
	}

	/**
	 * Sets the items to commit and the file names to show, with the remembered messages of the
	 * context's commit settings; a named change set gives the dialog its title.
	 */
	void configure(Object items, String name, ActionContext2 context, List descriptors, EntryHandler handler) {
		this.items = items;
		this.handler = handler;
		// A null name gives the plain title. Otherwise the name follows the title after one space.
		setTitle(name != null ? CommitMessages.getTitle() + " " + name : CommitMessages.getTitle());
		setContent(descriptors, context.getSettings().getActionSettings().getCommitSettings());
	}

	/**
	 * Checks the message without showing the dialog.
	 *
	 * @throws PrefsException if the message is refused
	 */
	void run() throws PrefsException {
		try {
			// An accepted message proceeds at once and returns without throwing.
			if (getValidator().accept(getMessage())) {
				proceed();
				return;
			}
		}
		catch (ValidationException e) {
			// A validation error becomes a PrefsException whose source is the message field, so
			// the error can be shown and focused there.
			throw new PrefsException(getMessageField(this), e.getMessage());
		}
		// Refused without a reason: the exception that is thrown carries neither source nor
		// message.
		throw PrefsException.create();
	}

	/** Whether the remote state of the committed files is read after the commit. */
	boolean needsCommit() {
		return isOptionSelected();
	}

	Object getItems() {
		return items;
	}

	/** The handler of the CVS entries the commit may change, or <b>null</b>. */
	EntryHandler getHandler() {
		return handler;
	}
}
