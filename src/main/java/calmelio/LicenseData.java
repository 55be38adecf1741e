package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * The contents of a license file, as read and before any check. The file holds one
 * <code>key=value</code> entry a line: <code>Name</code>, <code>Kind</code>, <code>Date</code>
 * (yyyy-MM-dd), <code>Users</code> and, last, <code>Signature</code>. The signature covers the
 * text of all lines before it, each trimmed and ended by a line feed.
 * <p>
 * The kind is a number: 1 Professional, 2 Enterprise, plus 4 for a demo and 8 for a personalized
 * demo. For a demo the date is the end of the demo, otherwise the end of the free updates.
 */
public final class LicenseData {

	static final int PROFESSIONAL = 1;
	static final int ENTERPRISE = 2;
	static final int DEMO = 4;
	static final int PERSONALIZED = 8;

	/**
	 * Reads a license file.
	 *
	 * @throws LicenseFormatException when an entry is missing or malformed
	 */
	public static LicenseData read(File file) throws IOException, LicenseFormatException {
		Map entries = new HashMap();
		StringBuffer signedText = new StringBuffer();
		String signature = null;

		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are trimmed before both parsing and signing, so outer spaces never change
				// the signed text.
				line = line.trim();
				// Blank lines are skipped and are not part of the signed text.
				if (line.length() == 0) {
					continue;
				}
				int separator = line.indexOf('=');
				// Rejects a line with no '=' (index -1) and one starting with it (index 0, empty
				// key).
				if (separator <= 0) {
					throw new LicenseFormatException("Unexpected line in license file: " + line);
				}
				String key = line.substring(0, separator).trim();
				String value = line.substring(separator + 1).trim();
				// Nothing may follow the signature, not even a second Signature line.
				if (signature != null) {
					throw new LicenseFormatException("Entry after the signature: " + key);
				}
				if (key.equals("Signature")) {
					signature = value;
					// The signature line itself stays out of the signed text.
					continue;
				}
				// A repeated key is rejected rather than overwritten.
				if (entries.containsKey(key)) {
					throw new LicenseFormatException("Duplicate entry: " + key);
				}
				entries.put(key, value);
				// The whole trimmed line is signed, inner spaces included: "Users = 5" is signed
				// as "Users = 5\n" but stored as key "Users", value "5".
				signedText.append(line).append('\n');
			}
		} finally {
			reader.close();
		}

		if (signature == null) {
			throw new LicenseFormatException("The license has no signature");
		}
		BigInteger signatureValue;
		try {
			signatureValue = BaseEncodedNumber.parse(signature).getValue();
		} catch (InvalidEncodingException e) {
			throw new LicenseFormatException("The signature is malformed");
		}

		String name = required(entries, "Name");
		int kind = toInt(required(entries, "Kind"), "Kind");
		Date date = toDate(required(entries, "Date"));
		// Users is optional and defaults to 1. An empty value fails as not a number.
		int users = entries.containsKey("Users") ? toInt((String) entries.get("Users"), "Users") : 1;
		return new LicenseData(name, kind, date, users, signedText.toString(), signatureValue);
	}

	private final String name;
	private final int kind;
	private final Date date;
	private final int userCount;
	private final String signedText;
	private final BigInteger signature;

	private LicenseData(String name, int kind, Date date, int userCount, String signedText, BigInteger signature) {
		this.name = name;
		this.kind = kind;
		this.date = date;
		this.userCount = userCount;
		this.signedText = signedText;
		this.signature = signature;
	}

	/**
	 * The licensee.
	 */
	public String getName() {
		return name;
	}

	public int getKind() {
		return kind;
	}

	/**
	 * The end of the demo or of the free updates (see the class comment); never null.
	 */
	public Date getDate() {
		// Returns a copy, since Date is mutable; callers cannot change the stored date.
		return new Date(date.getTime());
	}

	public int getUserCount() {
		return userCount;
	}

	boolean isDemo() {
		// Either demo bit counts: kind 9 (Professional plus personalized demo) is a demo.
		return (kind & (DEMO | PERSONALIZED)) != 0;
	}

	String getSignedText() {
		return signedText;
	}

	BigInteger getSignature() {
		return signature;
	}

	private static String required(Map entries, String key) throws LicenseFormatException {
		String value = (String) entries.get(key);
		// An empty value counts as missing.
		if (value == null || value.length() == 0) {
			throw new LicenseFormatException("The license has no entry " + key);
		}
		return value;
	}

	private static int toInt(String value, String key) throws LicenseFormatException {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new LicenseFormatException("The entry " + key + " is not a number");
		}
	}

	/**
	 * Dates are days in Central European time, midnight.
	 */
	private static Date toDate(String value) throws LicenseFormatException {
		// A new format per call, as SimpleDateFormat is not thread-safe. Strict parsing rejects a
		// 30th of February instead of rolling it into March.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		// A fixed zone gives the same instant on every machine, whatever its default zone.
		format.setTimeZone(TimeZone.getTimeZone("CET"));
		try {
			return format.parse(value);
		} catch (ParseException e) {
			throw new LicenseFormatException("The entry Date is not a date (yyyy-MM-dd)");
		}
	}
}
