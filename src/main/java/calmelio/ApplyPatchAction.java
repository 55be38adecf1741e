/*
 * Acts as its own patch session, selection resolver and update target: the ItemResolver and
 * applyAll both receive this object. When apply runs, resolve copies the file entries into a list
 * and update selects that list in the node view.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Apply Patch: asks for a patch file, loads it into an {@link ItemResolver} for the selected
 * directory and lets the user choose the files to patch ({@link SelectFilesToPatchPage}); once
 * patched, the files are selected in the file view.
 */
final class ApplyPatchAction extends ActionBase implements PatchSession, SelectionResolver, UpdateTarget {
	private final ActionContext2 context;
	private final NodeView view;

	ApplyPatchAction(ActionContext2 context, NodeView view) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.view = (NodeView) Checks.requireNonNull(view);
	}

	/**
	 * perform builds the ItemResolver on the local target's directory, so a request without one
	 * disables the action.
	 */
	protected boolean isEnabled(ActionContext ctx, DiffRequest request) {
		return request != null && request.getLocalTarget().getDirectory() != null;
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		final DialogDisplayer displayer = context.getDialogDisplayer();
		final File file = FileChooserDialog2.createOpenChooser("Apply Patch",
				new WildcardCompleter("Patch Files (*.diff, *.patch)", "*.diff;*.patch"), null).chooseFile(displayer, null);
		// A cancelled chooser returns null and ends the action before anything is loaded.
		if (file == null) {
			return;
		}
		final ItemResolver model = new ItemResolver(request.getLocalTarget().getDirectory(), this, this, context);
		try {
			// False means the file held no patch; an IOException is reported instead, and either
			// way no wizard opens.
			if (!model.load(file)) {
				Dialogs.showError(null, "Apply Patch", file.getName() + " contains no patch.", displayer);
				return;
			}
		} catch (IOException e) {
			ErrorReporter.report(e, displayer);
			return;
		}
		// The page's chosen files end up in this data object; only a confirmed wizard passes them
		// to applyAll.
		final ExcludeOwner data = new ExcludeOwner();
		final WizardController wizard = new WizardController("Apply Patch", data);
		final SelectFilesToPatchPage page = new SelectFilesToPatchPage(wizard);
		page.initialize(model.getPatches(), model.getApplied(), model.getPendingMessages());
		if (wizard.show(Collections.singletonList(page))) {
			model.applyAll(data.getFiles(), this);
		}
	}

	public void apply(UpdateTarget target, Set fileEntries, SelectionResolver resolver) {
		target.update(resolver.resolve(fileEntries));
	}

	public List resolve(Set fileEntries) {
		return new ArrayList(fileEntries);
	}

	public void update(List items) {
		view.select(items);
	}
}
