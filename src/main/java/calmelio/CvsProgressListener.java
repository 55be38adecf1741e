/*
 * Declares callbacks that return nothing, so a listener only receives events and cannot steer the
 * command. The calls fall into groups: leveled log text (info, warning, error, debug), transfers,
 * file and directory events that carry a type string, and revision events that pass an index with
 * a RevisionData.
 */
package calmelio;

import java.util.Date;

/**
 * Told of the progress of a CVS command: plain messages, transfers, file and revision events.
 */
public interface CvsProgressListener {

  void begin();

  void logInfo(String text);

  void logWarning(String text);

  void logError(String text);

  void logDebug(String text);

  /**
   * Paired with logTransferDone, which takes the same filename, type and direction.
   */
  void logTransfer(String filename, String type, String direction);

  void logTransferDone(String filename, String type, String direction);

  void logFile(String filename, String type);

  void logDir(String dirname, String type);

  void logMerge(String merge, String unmerge, String type);

  void logRemove(String filename, String type);

  void logAdd(String filename, String type);

  void logUpdate(String filename, String type);

  void logConflict(String conflict, String message);

  void logStatus(String filename, String message, String type);

  void logDate(Date date);

  void logNotice(String notice);

  void logEntry(String filename, String revision, int index, RevisionData entries);

  void logProgress(String text);

  /**
   * Paired with logRevisionDone, which takes the same arguments.
   */
  void logRevision(String filename, String oldVersion, String newVersion, String date, int index, RevisionData entries);

  void logRevisionDone(String filename, String oldVersion, String newVersion, String date, int index, RevisionData entries);

  void logMessage(String text);
}
