package calmelio;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * Checks license files. A license is valid only when
 * <ul>
 * <li>its signature verifies against one of the two public keys the subclass supplies (primary
 * key with secondary exponent, tertiary key with quaternary exponent; all four in the
 * {@link BaseEncodedNumber} notation): the signature raised to the exponent modulo the key equals
 * the SHA-1 digest of the signed text modulo the key;</li>
 * <li>it is not one of the withdrawn licenses ({@link #isKnownBuild(LicenseData)});</li>
 * <li>a demo: demos are accepted at all ({@link #isEvaluation()}) and the demo has not ended;</li>
 * <li>otherwise: its free updates do not end before {@link #getExpiryDate()}.</li>
 * </ul>
 * Without a valid license the program runs as the free Foundation edition.
 */
public abstract class LicenseValidator {

	private final Logger logger;

	protected LicenseValidator(Logger logger) {
		this.logger = (Logger) Checks.requireNonNull(logger);
	}

	/** The modulus of the first public key. */
	protected abstract String getPrimaryKey();

	/** The exponent of the first public key. */
	protected abstract String getSecondaryKey();

	/** The modulus of the second public key. */
	protected abstract String getTertiaryKey();

	/** The exponent of the second public key. */
	protected abstract String getQuaternaryKey();

	/**
	 * Licenses whose free updates end before this date are not valid for this build.
	 */
	protected abstract Date getExpiryDate();

	/**
	 * Whether demo licenses are accepted.
	 */
	protected abstract boolean isEvaluation();

	/**
	 * Whether the license is one of the licenses known to be withdrawn; those are refused even
	 * when their signature verifies.
	 */
	protected abstract boolean isKnownBuild(LicenseData data);

	/**
	 * Reads and checks a license file.
	 *
	 * @throws LicenseFormatException when the file is not a license file
	 */
	public final License readLicense(File file) throws IOException, LicenseFormatException {
		Checks.requireNonNull(file);
		LicenseData data = LicenseData.read(file);
		// The license is returned even when the check fails; the check result travels with it.
		return new License(data, check(data));
	}

	/**
	 * The license the program runs under with the given license file: the license's own info
	 * when the file exists and holds a valid license, the free Foundation edition otherwise.
	 */
	public final LicenseInfo validate(File licenseFile) {
		// A missing file, or a directory, is the normal Foundation case and is logged at info
		// level only.
		if (!licenseFile.isFile()) {
			logger.info("No license file " + licenseFile + ", running as Foundation edition.");
			return LicenseInfo.FOUNDATION;
		}
		try {
			License license = readLicense(licenseFile);
			// An invalid license is only logged here. The info returned still comes from the
			// license object.
			if (!license.isValid()) {
				logger.warn("The license in " + licenseFile + " is not valid, running as Foundation edition.");
			}
			return license.getLicenseInfo();
		} catch (IOException e) {
			logger.warn("Could not read the license file " + licenseFile, e);
		} catch (LicenseFormatException e) {
			logger.warn("The license file " + licenseFile + " is malformed: " + e.getMessage());
		}
		return LicenseInfo.FOUNDATION;
	}

	/**
	 * The second key is tried only when the first does not verify; a license signed with either
	 * key passes this step.
	 */
	private boolean check(LicenseData data) {
		// The withdrawn check runs only after the signature verifies, so a forged file is logged
		// as a bad signature, never as withdrawn.
		if (!verifies(data, getPrimaryKey(), getSecondaryKey()) && !verifies(data, getTertiaryKey(), getQuaternaryKey())) {
			logger.warn("License signature does not verify.");
			return false;
		}
		if (isKnownBuild(data)) {
			logger.warn("License has been withdrawn.");
			return false;
		}
		// For a demo the license date is when the demo ends. For other licenses it is when free
		// updates end.
		if (data.isDemo()) {
			if (!isEvaluation()) {
				logger.warn("Demo licenses are not accepted by this build.");
				return false;
			}
			// A demo is still accepted on its end date until that exact moment has passed.
			if (new Date().after(data.getDate())) {
				logger.info("The demo license has ended.");
				return false;
			}
			return true;
		}
		// A license whose updates end on the build's expiry date is accepted; only an earlier date
		// is refused.
		if (data.getDate().before(getExpiryDate())) {
			logger.info("The free updates of the license ended before this build.");
			return false;
		}
		return true;
	}

	private boolean verifies(LicenseData data, String modulusText, String exponentText) {
		BigInteger modulus;
		BigInteger exponent;
		try {
			modulus = BaseEncodedNumber.parse(modulusText).getValue();
			exponent = BaseEncodedNumber.parse(exponentText).getValue();
		} catch (InvalidEncodingException e) {
			// A key that cannot be parsed counts as not verifying, so the other key pair is still
			// tried.
			logger.error("Malformed license key", e);
			return false;
		}
		BigInteger signature = data.getSignature();
		// Only signatures strictly between 0 and the modulus are accepted, so a value that differs
		// from a valid one by a multiple of the modulus is refused.
		if (signature.signum() <= 0 || signature.compareTo(modulus) >= 0) {
			return false;
		}
		// The digest is reduced because modPow always yields a value below the modulus. A digest
		// at or above it could otherwise never match.
		BigInteger expected = digest(data.getSignedText()).mod(modulus);
		return signature.modPow(exponent, modulus).equals(expected);
	}

	private static BigInteger digest(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			// Signum 1 reads the digest bytes as unsigned, so a first byte of 0x80 or more still
			// gives a positive number.
			return new BigInteger(1, digest.digest(text.getBytes("UTF-8")));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-1 and UTF-8, so these errors are not expected
			// at run time.
			throw new IllegalStateException("SHA-1 is not available");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("UTF-8 is not available");
		}
	}
}
