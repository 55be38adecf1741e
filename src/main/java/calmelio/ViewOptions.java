package calmelio;

/**
 * The remembered options a view is created with; each kind of view keeps its own settings behind
 * this type.
 */
public interface ViewOptions {
}
