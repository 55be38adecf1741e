/*
 * Defines six named logging levels as shared constants, each an instance of a subclass that
 * implements log to pass content to a Logger. toString returns the level's name.
 */
package calmelio;

/**
 * Represents a logging level.
 *
 */
public abstract class LogLevel2 {
  public static final LogLevel2 TRACE = new ReceiverDispatchA("TRACE");
  public static final LogLevel2 DEBUG = new LogSink("DEBUG");
  public static final LogLevel2 INFO = new RowValueSetter("INFO");
  public static final LogLevel2 WARN = new ReceiverDispatchF("WARN");
  public static final LogLevel2 ERROR = new ReceiverDispatchError("ERROR");
  public static final LogLevel2 FATAL = new ReceiverDispatchFatal("FATAL");

  private final String name;

  public abstract void log(Logger log, Object content);

  private LogLevel2(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }

  /**
   * Subclasses are built through this package-private constructor, which forwards only the name to
   * the private one.
   */
  LogLevel2(String name, ReceiverDispatchA level) {
    this(name);
  }
}
