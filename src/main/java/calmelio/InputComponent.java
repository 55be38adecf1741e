package calmelio;

/**
 * A form input that a {@link PrefsException} can name as the place to fix.
 */
public interface InputComponent {
}
