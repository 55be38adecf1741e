package calmelio;

/**
 * Creates the {@link FileStarter} for a "FileCompareSettings" element: the external compare
 * program of older settings files, which is only read.
 */
final class FileCompareSettingsFactory implements ContentFactory {

	public Content create() {
		// The old element is read into a plain FileStarter.
		return new FileStarter();
	}
}
