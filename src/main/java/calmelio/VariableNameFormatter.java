package calmelio;

/**
 * Formats a command variable ({@link SettingKey}) as the placeholder the user types, for example
 * "${directoryPath}".
 */
final class VariableNameFormatter implements JoinFormatter {

  public String format(Object item) {
    // The item must be a SettingKey; its key is returned exactly as stored.
    return ((SettingKey) item).getKey();
  }
}
