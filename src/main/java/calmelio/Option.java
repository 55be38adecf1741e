package calmelio;

/**
 * A command with its arguments, or with none.
 */
final class Option {
    private final String command;
    private final String arguments;

    Option(String command) {
        // A null arguments value means the command takes none.
        this(command, null);
    }

    Option(String command, String arguments) {
        this.command = command;
        this.arguments = arguments;
    }
}
