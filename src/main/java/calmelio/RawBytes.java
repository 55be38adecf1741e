package calmelio;

import java.util.Arrays;

/**
 * An immutable run of bytes, such as one line of a file including its line break. Equal content
 * means equal objects.
 */
public final class RawBytes {

	private final byte[] data;

	public RawBytes(byte[] data, int offset, int length) {
		// Copies the slice, so later changes to the caller's array leave this object and its hash
		// unchanged.
		this.data = new byte[length];
		System.arraycopy(data, offset, this.data, 0, length);
	}

	/**
	 * @return the bytes; callers must not change them
	 */
	public byte[] getData() {
		// Returned without a copy; a change would break equals and hashCode of keys in hash maps.
		return data;
	}

	public boolean equals(Object o) {
		return o instanceof RawBytes && Arrays.equals(data, ((RawBytes) o).data);
	}

	public int hashCode() {
		return Arrays.hashCode(data);
	}
}
