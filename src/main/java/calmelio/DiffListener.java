package calmelio;

/**
 * Receives the common runs found by a diff: first..last of the first sequence equal
 * firstOther..lastOther of the second, 0-based and inclusive.
 */
public interface DiffListener {

	void reportRange(int first, int last, int firstOther, int lastOther);
}
