package calmelio;

import java.io.File;

/**
 * One side of the built-in compare window, made from a {@link CompareFile}: the file whose text
 * it shows, its title, and for an editable side ({@link DiffSide} with a backend) what saves it.
 */
public final class DiffSource {
	private final CompareFile side;

	public static DiffSource of(CompareFile side) {
		return new DiffSource(side);
	}

	private DiffSource(CompareFile side) {
		this.side = (CompareFile) Checks.requireNonNull(side);
	}

	/**
	 * The file whose text is shown.
	 */
	public File getLeftData() {
		return side.getFile();
	}

	/**
	 * The title of the side.
	 */
	public String getRightData() {
		return side.getTitle();
	}

	/**
	 * What saves the edited text, or null for a side that cannot be edited.
	 */
	public TextBackend getFile() {
		// Only a DiffSide can carry a backend; any other CompareFile is read-only here.
		return side instanceof DiffSide ? ((DiffSide) side).getBackend() : null;
	}

	/**
	 * The options the side is saved with, or null.
	 */
	public Options getFileState() {
		// Any other CompareFile has no write options.
		return side instanceof DiffSide ? ((DiffSide) side).getWriteOptions() : null;
	}

	/**
	 * The text shown above the side: its title and file name.
	 */
	public String getContent() {
		final File file = side.getFile();
		// The file name is added only when it differs from the title, e.g. "Base" and "a.txt" give
		// "Base (a.txt)", while a side titled with its own file name shows it once.
		return file != null && !file.getName().equals(side.getTitle()) ? side.getTitle() + " (" + file.getName() + ")"
				: side.getTitle();
	}
}
