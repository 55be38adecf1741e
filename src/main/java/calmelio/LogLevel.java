/*
 * Fixed set of five levels, each an anonymous subclass whose log forwards the message to the
 * matching Logger method, so callers can pass a level around as a value and log through it. The
 * private constructor stops code outside this class from adding levels, and toString returns the
 * display label.
 */
package calmelio;

public abstract class
  LogLevel
{
  public static final LogLevel DEBUG = new LogLevel ("Debug") {

    public void
    log (Logger logger, Object message) {

      logger.debug (message);
    }
  };

  public static final LogLevel INFO  = new LogLevel ("Info" ) {

    public void
    log (Logger logger, Object message) {

      logger.info (message);
    }
  };

  public static final LogLevel WARN  = new LogLevel ("Warn" ) {

    public void
    log (Logger logger, Object message) {

      logger.warn (message);
    }
  };

  public static final LogLevel ERROR = new LogLevel ("Error") {

    public void
    log (Logger logger, Object message) {

      logger.error (message);
    }
  };

  public static final LogLevel FATAL = new LogLevel ("Fatal") {

    public void
    log (Logger logger, Object message) {

      logger.fatal (message);
    }
  };

  private final String label;

  public abstract void
  log (Logger logger, Object message);

  private LogLevel (String label) {

    this.label = label;
  }

  public String
  toString () {

    return label;
  }
}
