package calmelio;

/**
 * Tells which file names are never taken for license files: hidden files, editor backups and
 * temporary files.
 */
final class LicenseCollector {
	private LicenseCollector() {
	}

	/**
	 * Only the name is tested, and case counts: "license.bak" is ignored, "LICENSE.BAK" is not.
	 */
	static boolean isIgnored(String fileName) {
		return fileName.startsWith(".") || fileName.endsWith("~") || fileName.endsWith(".bak")
				|| fileName.endsWith(".tmp");
	}
}
