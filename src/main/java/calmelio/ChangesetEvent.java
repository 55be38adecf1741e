package calmelio;

/**
 * A selection change in a {@link ChangesetView}.
 */
public interface ChangesetEvent extends ViewEvent {

	/** The entry selected now, or <b>null</b> for none or more than one. */
	Object getSelectedEntry();
}
