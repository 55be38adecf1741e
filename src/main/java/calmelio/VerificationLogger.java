/*
 * Verification listener that writes a localized "Verifying" message with the formatted path to its
 * event. The private constructor rejects a null event.
 */
package calmelio;

final class VerificationLogger implements VerifyListener {
    private final Event logger;

    private VerificationLogger(Event logger) {
        Checks.requireNonNull(logger);
        this.logger = logger;
    }

    public void verify(CvsPathRoot path) {
        logger.setMessage(describe(path));
    }

    private static String describe(CvsPathRoot path) {
        return Localizer.localize(Messages.format("Verifying {0}", PathFormatter.format(path, true)));
    }
}
