package calmelio;

/**
 * The settings a connection, session command or view is created with. The users pass them on to
 * the objects that read them, so this type declares no members.
 */
public interface Settings {
}
