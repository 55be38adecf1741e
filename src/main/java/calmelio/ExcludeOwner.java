package calmelio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data of the apply-patch wizard: the files chosen to be patched and the set of items the user
 * excluded.
 */
class ExcludeOwner extends WizardData {
	private final List files = new ArrayList();
	private final Set excluded = new HashSet();

	/** Replaces the files to patch and tells the wizard. */
	public void setFiles(List files) {
		this.files.clear();
		// Copies the given files, so later changes to the argument's list do not reach the wizard.
		this.files.addAll(files);
		fireChanged();
	}

	/** The files to patch. */
	public List getFiles() {
		// The live list; changes made through it do not notify the wizard.
		return files;
	}

	/** The live set of excluded items of <code>owner</code>. */
	static Set getExcludedActions(ExcludeOwner owner) {
		// The live set, not a copy: changes go straight into the owner, and the wizard is not
		// notified of them.
		return owner.excluded;
	}
}
