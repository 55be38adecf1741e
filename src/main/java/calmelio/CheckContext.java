package calmelio;

/**
 * Where a {@link FileCheckTask} runs.
 */
public interface CheckContext {
}
