package calmelio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encrypted password file. Entries (stored passwords) are kept by integer id; the file is
 * encrypted with AES, the key being derived from the master password, or from an empty password
 * when no master password is used. A file protected by a master password is read locked: its
 * entries become readable only after {@link #unlock(String)}.
 */
public final class EntrySource {
	/**
	 * File header; open refuses a file that starts with anything else or with another version.
	 */
	private static final String MAGIC = "CalmeLio-Passwords";
	private static final int VERSION = 1;
	/** Written in front of the entries, so a wrong master password is detected. */
	private static final int CHECK = 0x50574431;
	/**
	 * PBKDF2 rounds for the key; changing this makes existing files fail to decrypt.
	 */
	private static final int ITERATIONS = 10000;

	/**
	 * Reads the password file. A missing file gives an empty store without master password; it
	 * is written on the first {@link #retain(Set)}.
	 *
	 * @throws IOException if the file exists but can't be read or is not a password file
	 */
	public static EntrySource open(File file) throws IOException {
		EntrySource source = new EntrySource(file);
		// A missing path or a directory gives an empty, unlocked store.
		if (!file.isFile()) {
			return source;
		}
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			if (!MAGIC.equals(in.readUTF()) || in.readInt() != VERSION) {
				throw new IOException(file + " is not a password file");
			}
			// Must be read in the order write uses: flag, salt, IV, cipher text, each byte array
			// preceded by its length.
			source.passwordSet = in.readBoolean();
			source.salt = readBytes(in);
			source.iv = readBytes(in);
			source.encrypted = readBytes(in);
			// Marks the store locked until the entries are decrypted.
			source.entries = null;
		}
		finally {
			in.close();
		}
		// Without a master password the file is decrypted at once; a failure here is reported as
		// an IOException.
		if (!source.passwordSet) {
			try {
				source.unlock(null);
			}
			catch (GeneralSecurityException e) {
				throw new IOException("Can't decrypt " + file + ": " + e.getMessage());
			}
		}
		return source;
	}

	/**
	 * An empty store without master password for the given file; the file is not read.
	 */
	public static EntrySource create(File file) {
		return new EntrySource(file);
	}

	private final File file;
	/** The decrypted entries (Integer id to String value), null while locked. */
	private Map entries;
	private int nextId = 1;
	private boolean passwordSet;
	/** The master password while unlocked, null if none is used. */
	private String password;
	private byte[] salt;
	private byte[] iv;
	/** The encrypted entries as read from the file, kept while locked. */
	private byte[] encrypted;

	private EntrySource(File file) {
		this.file = file;
		// A new store starts unlocked and empty.
		this.entries = new HashMap();
	}

	/**
	 * The handle of a new, still empty entry.
	 */
	public synchronized EntryHandle getRoot() {
		// Ids come from nextId in ascending order and are never handed out twice by this object.
		return new CachedValue(this, nextId++);
	}

	/**
	 * The handle of the entry with the given id.
	 */
	public synchronized EntryHandle get(int id) {
		// Raises nextId past every id seen, so getRoot never hands out an id that is already
		// referenced.
		if (id >= nextId) {
			nextId = id + 1;
		}
		return new CachedValue(this, id);
	}

	public synchronized boolean isPasswordSet() {
		return passwordSet;
	}

	/**
	 * True while the entries are encrypted because the master password was not entered yet.
	 */
	public synchronized boolean isLocked() {
		return entries == null;
	}

	/**
	 * Decrypts the entries with the master password (null if none is used).
	 *
	 * @throws GeneralSecurityException if the password is wrong
	 */
	public synchronized void unlock(String password) throws GeneralSecurityException, IOException {
		// Once unlocked, further calls do nothing and don't check the password again.
		if (!isLocked()) {
			return;
		}
		Cipher cipher = createCipher(Cipher.DECRYPT_MODE, password, salt, iv);
		// A wrong password usually fails here in the padding (BadPaddingException); if the padding
		// happens to fit, the CHECK value catches it.
		byte[] plain = cipher.doFinal(encrypted);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(plain));
		if (in.readInt() != CHECK) {
			throw new InvalidKeyException("Wrong master password");
		}
		int next = in.readInt();
		int count = in.readInt();
		Map loaded = new HashMap();
		for (int i = 0; i < count; i++) {
			int id = in.readInt();
			loaded.put(new Integer(id), in.readUTF());
		}
		// Keeps ids handed out while the store was locked above the stored counter as well.
		nextId = Math.max(nextId, next);
		entries = loaded;
		// The old cipher text is dropped; write encrypts the entries anew.
		encrypted = null;
		// Kept so that write can encrypt with it and changePassword can compare against it.
		this.password = password;
	}

	/**
	 * Unlocks the store if needed, asking for the master password through the tracker.
	 *
	 * @param tracker asks for the password; null if it must not be asked
	 * @throws CvsException2 if the store stays locked
	 */
	void ensureUnlocked(ProgressMonitor tracker) throws CvsException2 {
		if (!isLocked()) {
			return;
		}
		// Without a tracker, no password can be asked for, so a locked store fails here.
		if (tracker == null) {
			throw new CvsException2();
		}
		String password = tracker.asReader().fetchContent(this);
		try {
			unlock(password);
		}
		catch (GeneralSecurityException e) {
			// A wrong password and an unreadable plain text both end as CvsException2, without the
			// cause.
			throw new CvsException2();
		}
		catch (IOException e) {
			throw new CvsException2();
		}
	}

	/**
	 * Sets a new master password (null for none) and rewrites the file. Entries that are still
	 * locked can't be decrypted any more and are dropped.
	 */
	public synchronized void setPassword(String password) throws IOException, GeneralSecurityException {
		// Entries that are still locked can't be decrypted without the old password, so they are
		// discarded.
		if (isLocked()) {
			entries = new HashMap();
			encrypted = null;
		}
		this.password = password;
		// null means no master password; open then decrypts the file without asking.
		passwordSet = password != null;
		write();
	}

	/**
	 * Replaces the master password after checking the old one, and rewrites the file.
	 *
	 * @throws GeneralSecurityException if the old password is wrong
	 */
	public synchronized void changePassword(String oldPassword, String newPassword)
			throws IOException, GeneralSecurityException {
		if (isLocked()) {
			// While locked, the old password is checked by decrypting with it.
			unlock(oldPassword);
		}
		else if (!Comparison.equal(oldPassword, password)) {
			throw new InvalidKeyException("Wrong master password");
		}
		setPassword(newPassword);
	}

	/**
	 * Keeps only the entries with the given ids (Integers) and writes the file. A locked store is
	 * left as it is, because it can't be encrypted again.
	 */
	public synchronized void retain(Set ids) throws IOException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		if (isLocked()) {
			return;
		}
		// Ids not in the set are removed; nextId is kept, so removed ids are not handed out again.
		entries.keySet().retainAll(ids);
		write();
	}

	/**
	 * A copy of the decrypted entries (Integer id to String value).
	 */
	synchronized Map getEntries() {
		// Not for a locked store: the map is null then, and the copy throws NullPointerException.
		return new HashMap(entries);
	}

	/**
	 * Replaces all entries.
	 */
	synchronized void setEntries(Map values) {
		if (isLocked()) {
			throw new IllegalStateException("The password store is locked");
		}
		entries = new HashMap(values);
	}

	synchronized boolean contains(int id) {
		// False while locked, whatever the file holds.
		return entries != null && entries.containsKey(new Integer(id));
	}

	/**
	 * The value of an entry, null if there is none.
	 */
	synchronized String getValue(int id) {
		// Null both while locked and for an id with no value.
		return entries == null ? null : (String) entries.get(new Integer(id));
	}

	/**
	 * Sets (or removes, for null) the value of an entry; written with the next {@link #retain(Set)}.
	 */
	synchronized void setValue(int id, String value) {
		if (isLocked()) {
			throw new IllegalStateException("The password store is locked");
		}
		if (value == null) {
			entries.remove(new Integer(id));
		}
		else {
			entries.put(new Integer(id), value);
		}
	}

	/**
	 * Encrypts the entries with a new salt and IV and writes them through a temporary file.
	 */
	private void write() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream plain = new DataOutputStream(bytes);
		// Layout inside the encryption: CHECK, nextId, count, then id and value for each entry;
		// unlock reads it in the same order.
		plain.writeInt(CHECK);
		// Stored so that ids stay unique across runs.
		plain.writeInt(nextId);
		plain.writeInt(entries.size());
		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			plain.writeInt(((Integer) entry.getKey()).intValue());
			// writeUTF takes at most 65535 encoded bytes; a longer value throws
			// UTFDataFormatException before anything reaches the file.
			plain.writeUTF((String) entry.getValue());
		}
		plain.flush();

		// A fresh salt and IV on each write, so the key and the cipher text differ every time.
		SecureRandom random = new SecureRandom();
		byte[] newSalt = new byte[16];
		random.nextBytes(newSalt);
		byte[] newIv = new byte[16];
		random.nextBytes(newIv);
		byte[] cipherText;
		try {
			cipherText = createCipher(Cipher.ENCRYPT_MODE, password, newSalt, newIv).doFinal(bytes.toByteArray());
		}
		catch (GeneralSecurityException e) {
			// Rethrown as the declared subtypes; any other kind, such as one from doFinal, becomes
			// an IOException.
			if (e instanceof InvalidKeyException) {
				throw (InvalidKeyException) e;
			}
			if (e instanceof InvalidAlgorithmParameterException) {
				throw (InvalidAlgorithmParameterException) e;
			}
			if (e instanceof NoSuchAlgorithmException) {
				throw (NoSuchAlgorithmException) e;
			}
			if (e instanceof InvalidKeySpecException) {
				throw (InvalidKeySpecException) e;
			}
			if (e instanceof NoSuchPaddingException) {
				throw (NoSuchPaddingException) e;
			}
			throw new IOException("Can't encrypt passwords: " + e.getMessage());
		}

		// Uses getAbsoluteFile because a bare relative name has no parent.
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		// Written beside the file and renamed over it, so a failing write leaves the old file in
		// place.
		File temp = new File(file.getPath() + ".tmp");
		DataOutputStream out = new DataOutputStream(new FileOutputStream(temp));
		try {
			out.writeUTF(MAGIC);
			out.writeInt(VERSION);
			out.writeBoolean(passwordSet);
			writeBytes(out, newSalt);
			writeBytes(out, newIv);
			writeBytes(out, cipherText);
		}
		finally {
			out.close();
		}
		// Deleted first because renameTo may not replace an existing file.
		if (file.exists() && !file.delete()) {
			throw new IOException("Can't replace " + file);
		}
		if (!temp.renameTo(file)) {
			throw new IOException("Can't rename " + temp + " to " + file);
		}
		// Salt and IV are taken over only once the new file is in place, so they match what the
		// file holds.
		salt = newSalt;
		iv = newIv;
	}

	private static Cipher createCipher(int mode, String password, byte[] salt, byte[] iv)
			throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException {
		// null, meaning no master password, still goes through the same key derivation.
		char[] chars = password == null ? new char[0] : password.toCharArray();
		// A 128-bit AES key from PBKDF2 over the salt, with ITERATIONS rounds.
		PBEKeySpec spec = new PBEKeySpec(chars, salt, ITERATIONS, 128);
		byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
		// Clears the spec's own copy of the password characters.
		spec.clearPassword();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// CBC needs the 16-byte IV that is stored in the file.
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		int length = in.readInt();
		// Lengths are capped at 16 MiB (16,777,216 bytes), so a damaged length can't cause a huge
		// allocation; negative lengths are refused too.
		if (length < 0 || length > 16 * 1024 * 1024) {
			throw new IOException("Corrupt password file");
		}
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		return bytes;
	}

	private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
		// Length first, as readBytes expects.
		out.writeInt(bytes.length);
		out.write(bytes);
	}
}
