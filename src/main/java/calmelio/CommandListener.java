package calmelio;

/**
 * Told when a CVS command has run (and not failed with an error the user was shown).
 */
public interface CommandListener {

  /**
   * @param success whether the server reported success
   */
  void commandFinished(boolean success);
}
