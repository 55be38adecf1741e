package calmelio;

import java.io.File;

/**
 * The registration set-up of a start, made on the event thread by {@link FileTableFactory}: where
 * it shows its messages, the product service, the directory of the settings, its width and the
 * product's registration entries.
 */
final class RegistrationPanel {
    private final DialogDisplayer displayer;
    private final Server server;
    private final File directory;
    private final int width;
    private final RegistrationSetup setup;

    /**
     * Only the displayer, server and setup must be non-null. The directory and width are taken as
     * given.
     */
    RegistrationPanel(DialogDisplayer displayer, Server server, File directory, int width, RegistrationSetup setup) {
        this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
        this.server = (Server) Checks.requireNonNull(server);
        this.directory = directory;
        this.width = width;
        this.setup = (RegistrationSetup) Checks.requireNonNull(setup);
    }
}
