package calmelio;

import java.util.List;

/**
 * Receives the result of a {@link LineComparison}.
 */
public interface ComparisonMediator {

	/**
	 * @param changes the {@link DiffHunk}s of the compared lines
	 */
	void changesFound(List changes);
}
