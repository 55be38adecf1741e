/*
 * Serves as the error sink and as the one log backend: installCrashHandler builds a reporter,
 * installs a forwarding log sink that feeds both the given sink and this reporter, and registers
 * it as logger holder through Checks. Every logger name maps to this instance; logTrace,
 * logTraceWithCause and logDebug drop their input, while the other log methods write the message
 * and, where given, the exception to the log file. Crash and failure reports go through
 * handleThrowable, which asks whether to continue on OutOfMemoryError, logs and ignores one macOS
 * display-change error, shows a fatal exit dialog for certain Windows theme and font-metrics stack
 * traces, and otherwise shows the log-file report dialog.
 */
package calmelio;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Toolkit;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BoxLayout;

import com.syntevo.q.core.log.util.DefaultLoggerHolder;
import com.syntevo.q.core.log.util.ForwardingLogSink;
import com.syntevo.q.core.log.util.ForwardingLoggerHolder;

import net.sf.retrotranslator.runtime.java.lang._String;

/**
 * Receives errors reported through logging and writes log messages to a log file. On an
 * {@link OutOfMemoryError} an information message is displayed; depending on the user response
 * the application will be terminated or continue its normal execution.
 */
public final class CrashReporter implements ErrorSink, LoggerHolder, LogBackend {

  private final DialogRequest errorDialog;
  private final DialogDisplayer context;
  private final ErrorReport logWriter;
  private final String appName;
  private final String supportAddress;

  /**
   * Set once the first theme error has been logged, so later theme errors skip the log write.
   */
  private boolean reported;

  //
  // Constructors
  //

  public static void installCrashHandler(File logFile, String appName, String
      appVersion, String supportAddress, ErrorSink logSink) {
    // The constructor opens the log file and writes the version line before the reporter is
    // installed anywhere.
    CrashReporter logger = new CrashReporter(logFile, appName, appVersion, supportAddress);
    LogFactory.install(new ForwardingLogSink(logSink, logger));
    Checks.setLogger(new ForwardingLoggerHolder(new DefaultLoggerHolder(), logger));
  }

  public static String toKey(String appName) {
    // The resulting text is also used as the key argument of the out-of-memory dialog.
    return new MemoryWarningMessage(appName.toLowerCase(), appName).getMessage();
  }

  private CrashReporter(File logFile, String appName, String appVersion, String supportAddress) {
    logWriter = ErrorReport.open(logFile);
    // appName must not be null; toKey below calls toLowerCase on it.
    this.appName = (String)Checks.requireNonNull(appName);
    this.supportAddress = supportAddress;
    logWriter.write(appName + " version = " + appVersion);
    // The dialog is created once up front and reused for every OutOfMemoryError.
    this.errorDialog = Dialogs.createFullDialog(DialogTypes.WARNING, outOfMemoryTitle(), appName + " ran out of memory!", toKey(appName), "Continue", "Shut Down", false, null);
    // All dialogs from this reporter are shown in the registry's default frame group.
    context = FrameRegistry.INSTANCE.getDefaultGroup();
  }

  //
  // ErrorSink-required methods
  //

  public void reportCrash(String component, Throwable throwable) {
    // Crashes and failures share one handler; the component name is not used.
    handleThrowable(throwable);
  }

  public void reportFailure(String component, Throwable throwable) {
    handleThrowable(throwable);
  }

  //
  // LoggerHolder and LogBackend methods
  //

  public LogBackend getLogger(String name) {
    // The name is ignored, so every logger name resolves to this same backend.
    return this;
  }

  public boolean isDebugEnabled() {
    // Reports debug as disabled, yet logDebugWithCause still writes when called directly.
    return false;
  }

  public boolean isInfoEnabled() {
    return true;
  }

  public void logTrace(Object message) {
  }

  public void logDebug(Object message) {
  }

  public void logTraceWithCause(Object message, Throwable throwable) {
  }

  public void logError(Object message) {
    logWriter.write(String.valueOf(message));
  }

  public void logInfoWithCause(Object message, Throwable throwable) {
    logWriter.write(String.valueOf(message));
    logWriter.writeException(throwable);
  }

  public void logFatal(Object message) {
    logWriter.write(String.valueOf(message));
  }

  public void logErrorWithCause(Object message, Throwable throwable) {
    logWriter.write(String.valueOf(message));
    logWriter.writeException(throwable);
  }

  public void logWarn(Object message) {
    logWriter.write(String.valueOf(message));
  }

  public void logDebugWithCause(Object message, Throwable throwable) {
    logWriter.write(String.valueOf(message));
    logWriter.writeException(throwable);
  }

  public void logInfo(Object message) {
    logWriter.write(String.valueOf(message));
  }

  public void logWarnWithCause(Object message, Throwable throwable) {
    logWriter.write(String.valueOf(message));
    logWriter.writeException(throwable);
  }

  private void handleThrowable(Throwable ex) {
    if (ex instanceof OutOfMemoryError) {
      // Anything other than a yes answer to the Continue / Shut Down dialog exits with status -1;
      // a yes returns and the application goes on.
      if (!Dialogs.answeredYes(this.errorDialog, context)) {
        System.exit(-1);
      }
      return;
    }
    // Only on macOS, and only when the stack trace names the window display-change frame, is this
    // array error logged and then ignored.
    if (ex instanceof ArrayIndexOutOfBoundsException && SystemInfo.isMacOs()
        && _String.contains(stackTraceOf(ex), "apple.awt.CWindow.displayChanged")) {
      logWriter.write("Ignoring following error");
      logWriter.writeException(ex);
      return;
    }
    // On Windows, null pointers thrown from the XP style skin width or height getters are treated
    // as a theme-switch failure.
    if (ex instanceof NullPointerException && SystemInfo.isWindows()) {
      String stackTrace = stackTraceOf(ex);
      if (_String.contains(stackTrace, "at com.sun.java.swing.plaf.windows.XPStyle$Skin.getWidth")
          || _String.contains(stackTrace, "at com.sun.java.swing.plaf.windows.XPStyle$Skin.getHeight")) {
        handleThemeBug(ex);
        return;
      }
    }
    // The null message check comes first so startsWith cannot fail on an error without a message.
    if (ex instanceof InternalError && ex.getMessage() != null && ex.getMessage().startsWith("HTHEME is null") && SystemInfo.isWindows()) {
      handleThemeBug(ex);
      return;
    }
    if (ex instanceof ArrayIndexOutOfBoundsException) {
      String stackTrace = stackTraceOf(ex);
      // Only the first 300 characters are searched, so both font and text frames must appear near
      // the top of the trace.
      stackTrace = Text.truncate(stackTrace, 300);
      if (_String.contains(stackTrace, "at sun.font.FontDesignMetrics.charsWidth")
          && _String.contains(stackTrace, "at javax.swing.text.Utilities.getTabbedTextOffset")) {
        handleFontBug();
        return;
      }
    }
    // Every throwable not matched above ends here and gets the report dialog naming the log file
    // and the support address.
    String info1 = appName + " has created the following log file which contains more detailed information " +
        "about the performed operations and the error. Please send the file as attachment to " +
        supportAddress + " with a brief description how to reproduce the problem.";
    String info2 = "Thank you for helping us to improve " + appName + "!";
    logWriter.showReport("Internal Error", "An internal error has been detected!", info1, info2,
                         supportAddress, "Bugreport for " + appName,
                         "Please attach following file:\n\n{0}\n\nand provide a short description how you ran into this bug:\n\nThanks!",
                         context);
  }

  private void handleThemeBug(Throwable ex) {
    // Only the first theme error is logged; the fatal dialog is still shown on every call.
    if (!reported) {
      logWriter.write("Ignoring following Java error");
      logWriter.writeException(ex);
      reported = true;
    }

    showFatalDialog(appName, new String[]{
        "You've switched the Windows theme and this has caused a fatal error in " + appName + ".",
        "This is a known Java bug - details: http://bugs.sun.com/bugdatabase/view_bug.do?bug_id=6588271"
      });
  }

  private void handleFontBug() {
    showFatalDialog(appName, new String[]{
        "You have run into a Java bug which has caused a fatal error in " + appName + ".",
        "This is a known JRE regression since version 1.6.0.14 -- details: " +
            "http://bugs.sun.com/bugdatabase/view_bug.do?bug_id=6857057"
      });
  }

  private String stackTraceOf(Throwable ex) {
    StringWriter writer = new StringWriter();
    // printStackTrace also prints the cause chain, so the contains checks see frames of causes
    // too.
    ex.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }

  private static String outOfMemoryTitle() {
    return "Out Of Memory";
  }
  
  private static void showFatalDialog(String appName, String[] messageLines) {
    // The exit button's ExitAction is the only control added to the dialog.
    Button exitButton = new Button("Exit " + appName);
    exitButton.addActionListener(new ExitAction());

    // A modal AWT dialog with no owner frame, so setVisible blocks the caller until it is closed.
    Dialog dialog = new Dialog((Frame)null, "Fatal Error", true);
    dialog.setLayout(new BoxLayout(dialog, BoxLayout.Y_AXIS));
    for (String line : messageLines) {
      dialog.add(new Label(line));
    }
    dialog.add(new Label("Please exit " + appName + " and restart it again."));
    dialog.add(exitButton);
    dialog.setResizable(false);
    AlwaysOnTopSupport.setAlwaysOnTop(dialog, true);
    dialog.pack();

    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog; e.g. a 1920x1080 screen and a 400x120 dialog give location (760, 480).
    dialog.setLocation((size.width - dialog.getWidth()) / 2, (size.height - dialog.getHeight()) / 2);
    dialog.setVisible(true);
  }  
}
