package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * The CVSROOT/passwd file of a local pserver repository: one "user:hash[:system user]" line a
 * user, the hash made by crypt().
 */
final class PasswdFile {
	/**
	 * The 64 characters a crypt() salt may use; two are drawn at random for each hash.
	 */
	private static final String SALT_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789./";
	private static final SecureRandom RANDOM = new SecureRandom();

	private PasswdFile() {
	}

	/** The passwd file of the repository; null if the directory has no CVSROOT. */
	static File of(File repository) {
		File cvsroot = new File(repository, "CVSROOT");
		return cvsroot.isDirectory() ? new File(cvsroot, "passwd") : null;
	}

	/** The users of the file, none if it doesn't exist. */
	static ObservableList read(File file) throws IOException {
		ObservableList users = new ObservableList();
		if (!file.isFile()) {
			return users;
		}
		// ISO-8859-1 maps every byte to one char, and write() uses it too, so any bytes in the
		// file survive a read and write back.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Limit -1 keeps trailing empty fields; the length checks below cover lines with
				// fewer fields.
				String[] fields = line.split(":", -1);
				// Blank lines and lines starting with ':' name no user and are skipped.
				if (fields[0].length() == 0) {
					continue;
				}
				SettingsData user = new SettingsData();
				user.setUserName(fields[0]);
				user.setHash(fields.length > 1 ? fields[1] : "");
				// An empty third field counts as no system user, so write() emits only two fields
				// for that user.
				user.setSystemUser(fields.length > 2 && fields[2].length() > 0 ? fields[2] : null);
				users.add(user);
			}
		} finally {
			reader.close();
		}
		return users;
	}

	static void write(File file, List users) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1");
		try {
			for (Iterator it = users.iterator(); it.hasNext();) {
				SettingsData user = (SettingsData) it.next();
				// A null system user is written without the third field, the form read() turns
				// back into null.
				writer.write(user.getUserName() + ":" + user.getHash()
						+ (user.getSystemUser() != null ? ":" + user.getSystemUser() : "") + "\n");
			}
		} finally {
			writer.close();
		}
	}

	/** The crypt() hash of the password with a random salt, as the pserver checks it. */
	static String crypt(String password) {
		// Every call draws a fresh salt, so the same password gives a different hash each time.
		String salt = "" + SALT_CHARS.charAt(RANDOM.nextInt(SALT_CHARS.length()))
				+ SALT_CHARS.charAt(RANDOM.nextInt(SALT_CHARS.length()));
		return UnixCrypt.crypt(password, salt);
	}
}
