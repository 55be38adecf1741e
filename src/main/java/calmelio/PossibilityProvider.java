package calmelio;

/**
 * What a configuration lets jobs on a selection handle: the filter of the files they skip.
 */
public interface PossibilityProvider {

	/**
	 * The filter of the files that jobs on the selection skip.
	 */
	IgnoreFilter getNodeFilter();
}
