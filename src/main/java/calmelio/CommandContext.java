package calmelio;

/**
 * The command a server response belongs to.
 */
public interface CommandContext {
}
