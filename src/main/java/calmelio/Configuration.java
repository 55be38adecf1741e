package calmelio;

/**
 * The application configuration a {@link Console} and a running command are created with.
 */
public interface Configuration {
}
