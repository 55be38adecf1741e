package calmelio;

/**
 * Writes the message lines of a running command to the output console and shows each complete
 * normal line as the progress message of the event.
 */
final class OutputForwarder extends ForwardingOutput {
  private final Event event;

  OutputForwarder(Preferences output, Event event) {
    super(output);
    this.event = (Event) Checks.requireNonNull(event);
  }

  public void setSelection(String line, boolean error, boolean replace) {
    // The console gets every line, including error and replaced ones.
    super.setSelection(line, error, replace);
    // Error lines and lines that replace the previous one are not shown as progress.
    if (!error && !replace) {
      event.setMessage(line);
    }
  }
}
