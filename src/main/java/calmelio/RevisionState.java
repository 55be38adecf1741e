/*
 * Two fixed revision states, alive and dead, compared by identity; toString gives the label.
 */
package calmelio;

final class RevisionState {
	public static final RevisionState ALIVE= new RevisionState("alive");
	public static final RevisionState DEAD= new RevisionState("dead");
	private final String label;

	private RevisionState(String label) {
		this.label= label;
	}

	public String toString() {
		return label;
	}
}
