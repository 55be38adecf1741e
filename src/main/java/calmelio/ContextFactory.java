/*
 * A content factory that returns a new DefaultContent on each call.
 */
package calmelio;

class ContextFactory implements ContentFactory {
    public Content create() {
        return new DefaultContent();
    }

    ContextFactory(ContentOwner host) {
        this.host = host;
    }

    final ContentOwner host;

}
