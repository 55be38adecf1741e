package calmelio;

/**
 * What a cache directory holds below a path: the latest change time of its entries and the hash
 * of the entries written last ({@link CacheDirectory#getHash}).
 */
final class CacheHash {
	private final long latestTime;
	private final int hashCode;

	CacheHash(long latestTime, int hashCode) {
		this.latestTime = latestTime;
		this.hashCode = hashCode;
	}

	/**
	 * Equal only when time and hash both match; hashCode uses the hash alone, which stays
	 * consistent with this.
	 */
	public boolean equals(Object obj) {
		return obj instanceof CacheHash && ((CacheHash) obj).latestTime == latestTime
				&& ((CacheHash) obj).hashCode == hashCode;
	}

	public int hashCode() {
		return hashCode;
	}

	public String toString() {
		// For example "42@1700".
		return hashCode + "@" + latestTime;
	}
}
