package calmelio;

/**
 * The summary of an entry shown at the top of a {@link DetailsPanel}.
 */
public interface SummaryInfo {

	String getTitle();

	String getSubtitle();

	String getStatus();
}
