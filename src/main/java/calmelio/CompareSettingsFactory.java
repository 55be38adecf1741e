/*
 * Supplies a new ComparatorSettings as Content on every create call.
 */
package calmelio;

/** Content factory.
 */
final class CompareSettingsFactory implements ContentFactory {

    public Content create() {
        return new ComparatorSettings();
    }

}
