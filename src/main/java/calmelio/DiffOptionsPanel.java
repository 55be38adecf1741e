package calmelio;

import javax.swing.JComponent;

/**
 * The options of a compare with revisions: whether the sticky tag of the working copy is left out
 * when the revisions are looked up, whether the sides are swapped, and whether files that
 * .cvsignore ignores are compared too (for folders). The choices are kept for the next compare.
 */
public final class DiffOptionsPanel {
	/**
	 * Static, so the last choices are shared by every panel of the running program and are lost
	 * when it exits.
	 */
	private static boolean lastIgnoreStickyTag;
	private static boolean lastReverse;
	private static boolean lastIgnoreCvsIgnore;

	private final CheckOption ignoreStickyTag = new CheckOption("Ignore the sticky tag of the working copy");
	private final CheckOption reverse = new CheckOption("Swap the sides");
	private final CheckOption ignoreCvsIgnore = new CheckOption("Compare files that .cvsignore ignores, too");

	public DiffOptionsPanel() {
		ignoreStickyTag.setSelected(lastIgnoreStickyTag);
		reverse.setSelected(lastReverse);
		ignoreCvsIgnore.setSelected(lastIgnoreCvsIgnore);
	}

	public void register(ComponentRegistry registry) {
		ignoreStickyTag.register(registry);
		reverse.register(registry);
		ignoreCvsIgnore.register(registry);
	}

	public JComponent getComponent() {
		// Rows 0, 2 and 4 hold the options; rows 1 and 3 are the gaps between them.
		final GridLayoutBuilder builder = new GridLayoutBuilder();
		builder.addFillColumn();
		builder.addRow();
		builder.addGapRow();
		builder.addRow();
		builder.addGapRow();
		builder.addRow();
		builder.add(ignoreStickyTag.getComponent(), 0, 0);
		builder.add(reverse.getComponent(), 2, 0);
		builder.add(ignoreCvsIgnore.getComponent(), 4, 0);
		return builder.build();
	}

	/**
	 * @param hasRemoteSource whether the files are compared with other files of the repository, where
	 *        no sticky tag applies
	 * @param hasRemoteFolder whether a folder is compared, where .cvsignore applies
	 * @param providesProtocol whether the repository can be asked for the revisions
	 */
	public void configure(boolean hasRemoteSource, boolean hasRemoteFolder, boolean providesProtocol) {
		// Without the protocol every option is disabled; reverse depends on nothing else.
		ignoreStickyTag.setEnabled(providesProtocol && !hasRemoteSource);
		reverse.setEnabled(providesProtocol);
		ignoreCvsIgnore.setEnabled(providesProtocol && hasRemoteFolder);
	}

	/**
	 * Keeps the choices for the next compare.
	 */
	public void storeSettings() {
		// Disabled options are stored too, so their choice comes back when they apply again.
		lastIgnoreStickyTag = ignoreStickyTag.isSelected();
		lastReverse = reverse.isSelected();
		lastIgnoreCvsIgnore = ignoreCvsIgnore.isSelected();
	}

	public boolean isIgnoreStickyTag() {
		// A disabled option counts as off even if it is still selected from an earlier compare.
		return ignoreStickyTag.isEnabled() && ignoreStickyTag.isSelected();
	}

	public boolean isReverse() {
		return reverse.isSelected();
	}

	public boolean isIgnoreCvsIgnore() {
		return ignoreCvsIgnore.isEnabled() && ignoreCvsIgnore.isSelected();
	}
}
