/*
 * A stateless factory shared through INSTANCE, since the constructor is private. create and
 * createDefault both build a SessionCommandImpl from the given session, string and settings.
 */
package calmelio;

public final class DefaultSessionCommandFactory implements SessionCommandFactory {
    public static final SessionCommandFactory INSTANCE = new DefaultSessionCommandFactory();

    private DefaultSessionCommandFactory() {}

    public SessionCommandImpl createDefault(Session session, String s, Settings settings) {
        return new SessionCommandImpl(session, s, settings);
    }

    public SessionCommand create(Session session, String s, Settings settings) {
        return createDefault(session, s, settings);
    }
}
