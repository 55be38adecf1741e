/*
 * Menu action that closes the given document window when performed; the window must not be null.
 */
package calmelio;

final class SessionCloseAction extends MenuAction {

    private final DocumentWindow session;

    public SessionCloseAction(DocumentWindow session) {
        this.session = (DocumentWindow) Checks.requireNonNull(session);
    }

    public void perform() {
        session.close();
    }
}
