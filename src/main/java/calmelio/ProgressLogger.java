/*
 * Progress listener that forwards plain CVS messages to a MessageSink. Of all the listener
 * callbacks, only logMessage does anything; begin, the log and transfer callbacks and the revision
 * callbacks return without effect, so the sink sees only the text passed to logMessage. Instances
 * come from create, which hides the concrete class behind the CvsProgressListener type.
 */
package calmelio;

import java.util.Date;

public final class ProgressLogger implements CvsProgressListener
{
  //#########################################################################
  //# Factory Methods
  //#########################################################################
  public static CvsProgressListener create(final MessageSink logger)
  {
    // The returned listener stays bound to this one sink for its whole life, because the field is
    // final.
    return new ProgressLogger(logger);
  }


  //#########################################################################
  //# Constructor
  //#########################################################################
  private ProgressLogger(final MessageSink logger)
  {
    // The sink is checked once here, before it is stored, rather than on each message.
    ArgChecks.checkNotNull(logger);
    this.logger = logger;
  }


  //#########################################################################
  //# Interface CvsProgressListener
  //#########################################################################
  public void begin()
  {
  }

  /**
   * Info, warning, error and debug texts are dropped here; only text given to logMessage reaches
   * the sink.
   */
  public void logInfo(final String text)
  {
  }

  public void logWarning(final String text)
  {
  }

  public void logError(final String text)
  {
  }

  public void logDebug(final String text)
  {
  }

  public void logTransfer(final String filename, final String type,
                          final String direction)
  {
  }

  public void logTransferDone(final String filename, final String type,
                              final String direction)
  {
  }

  public void logFile(final String filename, final String type)
  {
  }

  public void logDir(final String dirname, final String type)
  {
  }

  public void logMerge(final String merge, final String unmerge, final String type)
  {
  }

  public void logRemove(final String filename, final String type)
  {
  }

  public void logAdd(final String filename, final String type)
  {
  }

  public void logUpdate(final String filename, final String type)
  {
  }

  public void logConflict(final String conflict, final String message)
  {
  }

  public void logStatus(final String filename, final String message,
                        final String type)
  {
  }

  public void logDate(final Date date)
  {
  }

  public void logNotice(final String notice)
  {
  }

  /**
   * The entry and revision callbacks also ignore their index and RevisionData arguments.
   */
  public void logEntry(final String filename, final String revision,
                       final int index, final RevisionData entries)
  {
  }

  public void logProgress(final String text)
  {
  }

  public void logRevision(final String filename, final String oldVersion,
                          final String newVersion, final String date,
                          final int index, final RevisionData entries)
  {
  }

  public void logRevisionDone(final String filename, final String oldVersion,
    final String newVersion, final String date, final int index,
    final RevisionData entries)
  {
  }

  public void logMessage(final String text)
  {
    // Passes the text on unchanged, null included, since no check is made here.
    logger.onMessage(text);
  }


  //#########################################################################
  //# Data Members
  //#########################################################################
  private final MessageSink logger;

}
