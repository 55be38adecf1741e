package calmelio;

/**
 * The context of one path visit.
 */
public interface VisitContext {
}
