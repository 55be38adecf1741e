package calmelio;

/**
 * Command listener that writes the message lines of a running CVS command to the output console,
 * collecting the fragments of tagged output (MT) into whole lines first.
 */
public final class CollectingOutput extends ForwardingOutput {
  private final History pending = new History();

  public CollectingOutput(Preferences output) {
    super(output);
  }

  public void setSelection(String line, boolean error, boolean replace) {
    if (replace) {
      // A replacing line is only written when pending finds a whole line for it; otherwise nothing
      // is shown.
      String whole = pending.find(line);
      if (whole != null) {
        super.setSelection(whole, error, false);
      }
      return;
    }
    // Whatever pending.current() returns is written ahead of the new line, keeping it earlier in
    // the output.
    String unfinished = pending.current();
    if (unfinished != null) {
      super.setSelection(unfinished, error, false);
    }
    super.setSelection(line, error, false);
  }
}
