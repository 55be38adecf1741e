package calmelio;

/**
 * The model behind a compare view (line diff or the two text panels).
 */
public interface DiffModel {
}
