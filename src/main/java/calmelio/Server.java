package calmelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The license side of the running program: the license it runs under, and reading, checking and
 * installing license files. Created by {@link AppLauncher} at start-up.
 */
public final class Server {

	private static final Logger logger = LogFactory.getLogger("sm.license");

	private final String productId;
	private final LicenseValidator validator;
	private final File licenseFile;
	/**
	 * Never null; replaced when a valid license file is installed.
	 */
	private LicenseInfo licenseInfo;

	/**
	 * @param productId the id of the product
	 * @param licenseFile where the installed license file lies (in the settings directory)
	 * @param licenseInfo the license the program started with
	 */
	Server(String productId, LicenseValidator validator, File licenseFile, LicenseInfo licenseInfo) {
		this.productId = (String) Checks.requireNonNull(productId);
		this.validator = (LicenseValidator) Checks.requireNonNull(validator);
		this.licenseFile = (File) Checks.requireNonNull(licenseFile);
		this.licenseInfo = (LicenseInfo) Checks.requireNonNull(licenseInfo);
	}

	/**
	 * The licensee, or null when running without a license.
	 */
	public String getName() {
		return licenseInfo.getLicensee();
	}

	/**
	 * The product id and the edition of the license the program runs under.
	 */
	public ProductInfo getProductInfo() {
		return new ProductInfo(productId, licenseInfo.getEdition());
	}

	/**
	 * The license the program runs under.
	 */
	public LicenseInfo getLicenseInfo() {
		return licenseInfo;
	}

	/**
	 * Reads and checks a license file; see {@link License#isValid()} for the outcome.
	 *
	 * @throws LicenseFormatException when the file is not a license file
	 */
	public License readLicense(File file) throws IOException, LicenseFormatException {
		return validator.readLicense(file);
	}

	/**
	 * Reads a license file and returns the license only when it is valid.
	 *
	 * @return the valid license, or null
	 * @throws LicenseFormatException when the file is not a license file
	 */
	public License loadLicense(File file) throws IOException, LicenseFormatException {
		License license = validator.readLicense(file);
		// A well-formed but invalid license comes back as null, not as an exception.
		return license.isValid() ? license : null;
	}

	/**
	 * Installs the given license file as the program's license when it holds a valid license; the
	 * program then runs under it.
	 *
	 * @return the installed license file, or null when the file holds no valid license or could
	 *         not be copied (the reason is logged)
	 */
	public File importLicenseFile(File file) {
		// A null file fails here rather than in the reader.
		Checks.requireNonNull(file);
		License license;
		try {
			license = loadLicense(file);
		} catch (IOException e) {
			logger.warn("Could not read the license file " + file, e);
			return null;
		} catch (LicenseFormatException e) {
			logger.warn("The license file " + file + " is malformed: " + e.getMessage());
			return null;
		}
		if (license == null) {
			logger.warn("The license file " + file + " holds no valid license.");
			return null;
		}
		// Importing the installed file itself skips the copy onto itself; absolute forms are
		// compared so relative paths match too.
		if (!file.getAbsoluteFile().equals(licenseFile.getAbsoluteFile())) {
			try {
				copy(file, licenseFile);
			} catch (IOException e) {
				logger.error("Could not copy the license file " + file + " to " + licenseFile, e);
				return null;
			}
		}
		// Switched only after a successful copy, so a failed import keeps the old license.
		licenseInfo = license.getLicenseInfo();
		return licenseFile;
	}

	/**
	 * The online request of an evaluation license, which installs the license it receives.
	 */
	public LicenseService getLicenseService() {
		// A new service per call, tied to this server so it can install the license it receives.
		return new LicenseService(this);
	}

	/**
	 * Where the installed license file lies; the file need not exist.
	 */
	File getLicenseFile() {
		return licenseFile;
	}

	private static void copy(File source, File target) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				// Copies in 4096-byte blocks until read returns -1 at the end.
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				// Nested finally blocks close both streams even when the copy or closing the
				// output fails.
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
