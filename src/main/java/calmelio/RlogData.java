package calmelio;

import java.util.List;

/**
 * The content of an rlog file: its entries and the keyword mode it names.
 */
public interface RlogData {

	/** The keyword substitution mode the file names, or <b>null</b>. */
	PatchOptions getKeywordMode();

	/** The entries, one line of text a revision. */
	List getEntries();
}
