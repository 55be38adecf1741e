package calmelio;

import java.util.List;

/**
 * The texts a compare window shows and where it shows them first.
 */
public interface DiffState {

	/**
	 * The lines (Strings) of the left side.
	 */
	List getLeftOption();

	/**
	 * The lines (Strings) of the right side.
	 */
	List getRightOption();

	/**
	 * The left side's first line of the first change (0 for none).
	 */
	int getStart();

	/**
	 * The right side's first line of the first change (0 for none).
	 */
	int getEnd();
}
