package calmelio;

import java.util.Collection;
import java.util.List;

/**
 * The selection of the Compare Repository Files window's table, on which its actions work; while
 * read-only (the files are read anew) the actions it wraps are not available.
 */
final class CompareController implements FileSelection {
	private final CompareSource source;
	private boolean readOnly;

	CompareController(CompareSource source) {
		this.source = (CompareSource) Checks.requireNonNull(source);
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/** The action, available only while not read-only. */
	public MenuAction wrap(final MenuAction action) {
		// isAvailable is evaluated on every call, so a change of readOnly takes effect without
		// building a new wrapper.
		MenuAction wrapped = new MenuAction() {
			public boolean isAvailable() {
				return !readOnly && action.isAvailable();
			}

			public void perform() {
				// The wrapper's check state is copied into the wrapped action before it runs, so
				// it sees what the user just toggled.
				if (isSelectable()) {
					action.setSelected(isSelected());
				}
				action.perform();
			}
		};
		// A selectable action gets a persistent wrapper that starts with the action's own check
		// state.
		if (action.isSelectable()) {
			wrapped.setPersistent(true);
			wrapped.setSelected(action.isSelected());
		}
		return wrapped;
	}

	public void addListener(SelectionListener listener) {
		source.addListener(listener);
	}

	public boolean hasSelection() {
		return source.hasSelection();
	}

	public List getSelection() {
		return source.getSelection();
	}

	public Collection collectFiles(boolean recurse, boolean includeHidden) {
		return source.collectFiles(recurse, includeHidden);
	}
}
