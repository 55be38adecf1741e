package calmelio;

/**
 * A state that {@link StateDriver}s watch and act on.
 */
public interface ObservableSubject {
}
