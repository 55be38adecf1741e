package calmelio;

import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Handles parsing of cvs log entries.
 * Forwards parsed entries to the passed handler.
 */
public final class LogEntryParser extends HistorySelector
{
  private static final Logger log = LogFactory.getLogger("javacvs.log.parser");

  // Buffer for collecting all lines of an entry.
  private final ServerMessageBuffer lineBuffer = new ServerMessageBuffer();

  private final ExecutionContext handler;

  // The currently collected log entry; may be null;
  private LogFileEntry currentEntry;
  // Currently collected revision.
  private LogEntry2 currentRevision;

  /**
   * True from the message-start line until the first revision line. During that span, lines are
   * collected as the file description.
   */
  private boolean awaitingMessage;
  private boolean readingTags;
  private boolean readingLocks;

  public LogEntryParser(ExecutionContext handler)
  {
    ArgChecks.checkNotNull(handler);
    this.handler = handler;
  }

  /**
   * Finishes the current entry and passes it to the handler if its
   * last line marks the end of the entry.
   */
  public void clear()
  {
    if (currentEntry == null) {
      // No data, nothing to do.
      return;
    }

    // Might be end of log entry.
    if (VendorCheck.isTerminatorLine(lineBuffer.lastLine())) {
      // The end marker is dropped so it does not become part of the last revision's message.
      lineBuffer.removeLastLine();
      if (awaitingMessage) {
        currentEntry.setDescription(lineBuffer.takeMessage());
      }
      else if (currentRevision != null) {
        finishRevision(lineBuffer.takeMessage());
      }
      handler.fireEvent(currentEntry);
    }
    // Reset even when no end marker was seen, so an unterminated entry is discarded without being
    // emitted.
    currentEntry = null;
    currentRevision = null;
    awaitingMessage = false;
    readingTags = false;
    readingLocks = false;
    lineBuffer.clear();
  }

  /**
   * Parses a single line; if finished is set, the current entry is finished instead.
   */
  public void select(String line, boolean finished)
  {
    if (finished) {
      clear();
      return;
    }

    // Looking for start of entry.
    if (currentEntry == null) {
      // Every line before an RCS file line is ignored. That line opens a new entry.
      String name = VendorCheck.matchRcsFile(line);
      if (name != null) {
        currentEntry = new LogFileEntry(name);
      }
      return;
    }

    // Read tag and access list entries.
    if (readingTags) {
      // The tag section ends at the first line that is not a tag entry. That line then goes
      // through the checks below.
      String tagEntry = VendorCheck.matchSymbolicName(line);
      if (tagEntry != null) {
        parseTagLine(tagEntry, currentEntry);
        return; // Skip to avoid additional checks.
      }
      else {
        readingTags = false;
      }
    }
    if (readingLocks) {
      // Lock lines are read after the access-list line, until the first line that does not match.
      String lockEntry = VendorCheck.matchLocks(line);
      if (lockEntry != null) {
        parseLockLine(lockEntry, currentEntry);
        return;
      }
      else {
        readingLocks = false;
      }
    }

    String revision = null;
    revision = VendorCheck.matchRevisionLine(line, lineBuffer);
    if (revision != null) {

      // Buffered text belongs either to the file description or to the revision before this one.
      String msg = lineBuffer.takeMessage();
      if (awaitingMessage) {
        currentEntry.setDescription(msg);
        awaitingMessage = false;
      }
      else {
        // Ignore extra revisions. 
        if (currentRevision == null) {
          // With no open revision, this revision line is skipped and the text just taken from the
          // buffer is lost.
          return;
        }
        finishRevision(msg);
      }
      currentRevision = new LogEntry2(revision);
      return;
    }

    // We are collecting the description text of the log file.
    if (awaitingMessage) {
      lineBuffer.addLine(line);
      return;
    }

    // Inside a revision, the branches and info lines are parsed. Every other line is added to the
    // commit message.
    if (currentRevision != null) {
      String branches = VendorCheck.matchBranches(line);
      if (branches != null) {
        parseStatusLine(branches, currentRevision);
        return;
      }
      String rev = VendorCheck.matchRevisionInfo(line);
      if (rev != null) {
        parseRevisionFields(rev, currentRevision);
        return;
      }
      lineBuffer.addLine(line);
      return;
    }

    // Parse file level header.
    String keywordMode = VendorCheck.matchKeywordLine(line);
    if (keywordMode != null) {
      currentEntry.setKeywordMode(KeywordMode2.fromCode(keywordMode));
      return;
    }

    String headRevision = VendorCheck.matchHeadLine(line);
    if (headRevision != null) {
      currentEntry.setHead(headRevision);
      return;
    }

    String branch = VendorCheck.matchBranchLine(line);
    if (branch != null) {
      currentEntry.setBranch(branch);
      return;
    }

    String accessList = VendorCheck.matchAccessLine(line);
    if (accessList != null) {
      currentEntry.setAccessList(accessList);
      // Lines after the access list are tested as lock entries.
      readingLocks = true;
      return;
    }

    String comment = VendorCheck.matchComment(line);
    if (comment != null) {
      currentEntry.setComment(comment);
      return;
    }

    // Got header lines, tag section begins
    if (VendorCheck.isSymbolicNamesStart(line)) {
      readingTags = true;
      return;
    }

    if (VendorCheck.isIgnoredLine(line)) {
      return;
    }

    String firstMsgLine = VendorCheck.matchDescriptionStart(line);
    if (firstMsgLine != null) {
      // Cleared so that earlier header text cannot prefix the description.
      lineBuffer.clear();
      lineBuffer.addLine(firstMsgLine);
      awaitingMessage = true;
    }
  }

  /**
   * Finish up a LogEntry by adding the msg.
   */
  private void finishRevision(String msg)
  {
    currentRevision.setMessage(msg);
    currentEntry.addRevision(currentRevision);
    currentRevision = null;
  }

  /**
   * We have a status info line like "branches: 1.1.2, 1.1.4;".
   */
  private static void parseStatusLine(String raw, LogEntry2 rev)
  {
    // Cut off the trailing ;
    int scIndex = raw.lastIndexOf(';');
    // Only the last ';' is cut, and only when it is not at index 0. For example, "1.1.2; 1.1.4;"
    // becomes "1.1.2; 1.1.4".
    if (scIndex > 0) {
      raw = raw.substring(0, scIndex);
    }
    rev.setBranches(raw.trim());
  }

  private static void parseTagLine(String raw, LogFileEntry logFile)
  {
    int colonIndex = raw.indexOf(':');
    if (colonIndex < 0) {
      // Invalid tag line.
      return;
    }
    // For example, "REL_1: 1.4:x" gives the name "REL_1" and the revision "1.4", because text
    // after a second colon is dropped.
    String tagName = raw.substring(0, colonIndex).trim();

    // Skip tag names that contain a dot.
    if (tagName.indexOf('.') >= 0) {
      return;
    }
    int nextColonIndex = raw.indexOf(':', colonIndex + 1);
    String rev;
    if (nextColonIndex > colonIndex) {
      // Cut off everything after a second colon.
      rev = raw.substring(colonIndex + 1, nextColonIndex).trim();
    }
    else {
      // Else we take from colon to end of line.
      rev = raw.substring(colonIndex + 1, raw.length()).trim();
    }
    // Ignore revisions that do not contain a dot after the first character.
    if (rev.indexOf('.') <= 0) {
      // Rejects revisions that have no dot or that start with one.
      return;
    }
    logFile.addTag(tagName, rev);
  }

  /**
   * Add the lock to the log entry.
   */
  private static void parseLockLine(String raw, LogFileEntry logFile)
  {
    // The last colon splits the line, so everything before it is the locker. For example, "joe:
    // 1.3" gives "joe" and "1.3".
    int colonIndex = raw.lastIndexOf(':');
    if (colonIndex < 0) {
      // Invalid lock line.
      return;
    }
    String who = raw.substring(0, colonIndex).trim();
    String rev = raw.substring(colonIndex + 1, raw.length()).trim();

    logFile.addLock(who, rev);
  }

  /**
   * Parses a revision info line of the form
   * date: ...;  author: ...;  state: ...;  lines: ...
   */
  private void parseRevisionFields(String line, LogEntry2 out)
  {
    // Fields are separated by ';' and the separators are not returned as tokens.
    StringTokenizer toks = new StringTokenizer(line, ";", false);
    // First token, date:
    if (toks.hasMoreTokens()) {
      try {
        Date modTime = VendorCheck.parseDate(toks.nextToken());
        out.setDate(modTime);
      }
      catch (ParseException e) {
        // After a date failure, the remaining fields are skipped and the line buffer is left as it
        // is.
        log.error("Line " + line + " could be be parsed.", e);
        // Even the date could not be parsed.
        // Assume there is no author and state.
        return;
      }
    }

    if (!toks.hasMoreTokens()) {
      // Every exit after the date clears the buffer, so the message collects only lines that
      // follow the info line.
      lineBuffer.clear();
      return;
    }
    // Second token, author:
    String author = VendorCheck.matchAuthor(toks.nextToken());
    if (author != null) {
      out.setAuthor(author);
    }

    // Third token, state:
    if (toks.hasMoreTokens()) {
      String name = VendorCheck.matchState(toks.nextToken());
      if (name != null) {
        out.setName(name);
      }
    }
    else {
      lineBuffer.clear();
      return;
    }

    // Fourth token, lines.
    if (!toks.hasMoreTokens()) {
      lineBuffer.clear();
      return;
    }

    String lines = VendorCheck.matchLines(toks.nextToken());
    if (lines != null) {
      out.setLines(lines);
    }

    lineBuffer.clear();
  }
}
