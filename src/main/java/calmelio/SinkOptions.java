package calmelio;

/**
 * The settings a {@link PatchSink} was created with.
 */
public interface SinkOptions {
}
