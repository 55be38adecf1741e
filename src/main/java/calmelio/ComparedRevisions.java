package calmelio;

/**
 * The two revisions a comparison is made between.
 */
public interface ComparedRevisions {

  Revision getFirst();

  Revision getSecond();
}
