/*
 * A content factory that returns a new TableSettings on each create call.
 */
package calmelio;

final class DefaultEntryFactory implements ContentFactory {
    public Content create() {
        return new TableSettings();
    }
}
