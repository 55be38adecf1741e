package calmelio;

/**
 * Does its job with a revision range of a file, from its earliest to its latest revision.
 */
interface RangeHandler {

	/**
	 * earliest and latest are the end revisions of the range; dialogs go through the displayer.
	 */
	void handle(RevisionRange range, String earliest, String latest, DialogDisplayer displayer);
}
