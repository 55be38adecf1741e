/*
 * Supplies a new DisplaySettings as Content on every create call.
 */
package calmelio;

/** Content factory.
 */
final class DisplaySettingsFactory implements ContentFactory {

    public Content create() {
        return new DisplaySettings();
    }

}
