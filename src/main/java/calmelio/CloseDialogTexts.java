package calmelio;

import java.io.File;

/** Provides string resources for dialog for closing a frame. */
public final class CloseDialogTexts {

    /** @return the name for the close action. */
    public static String closeActionName(boolean lastWindow) {
        // Only closing the last window ends the application, so only then does the wording become
        // "Quit" on macOS or "Exit" elsewhere.
        if (!lastWindow) {
            return "Close";
        }
        if (SystemInfo.isMacOs()) {
            return "Quit";
        }
        return "Exit";
    }

    /** @return the name for the forced close action. */
    public static String forceCloseActionName(boolean lastWindow, boolean buttonText) {
        // buttonText selects the longer "Force" wording for buttons. Otherwise the plain action
        // name is returned.
        if (!lastWindow) {
            return buttonText ? "Force Close" : "Close";
        }
        if (SystemInfo.isMacOs()) {
            return buttonText ? "Force Quit" : "Quit";
        }
        return buttonText ? "Force Exit" : "Exit";
    }

    /** @return a question if the user really wants to close the window. */
    public static String closeQuestion(boolean lastWindow) {
        if (!lastWindow) {
            return "Do you want to close the current window?";
        }
        if (SystemInfo.isMacOs()) {
            return "Do you really want to quit now?";
        }
        return "Do you really want to exit now?";

    }

    /** @return the same question as {@link #closeQuestion(boolean)}. */
    public static String closeQuestionText(boolean lastWindow) {
        return closeQuestion(lastWindow);
    }

    /** @return a warning about running process in frame. */
    public static String backgroundWarning(boolean lastWindow) {
        // Follows the same rule: window wording unless it is the last window, then macOS or other
        // wording.
        if (!lastWindow) {
            return "If you now close this window, running background processes will be stopped.";
        }
        if (SystemInfo.isMacOs()) {
            return "If you now quit, running background processes will be stopped.";
        }
        return "If you now exit, running background processes will be stopped.";
    }

    /** @return the message for an aborted process. */
    public static String abortedMessage() {
        // The abort and finish messages are not localized, unlike the processing, logging-in and
        // refreshing messages.
        return "Command Aborted.";
    }

    /** @return the message for an finished process. */
    public static String finishedMessage() {
        return "Command Finished.";
    }

    /** @return the label for a processing command message. */
    public static String processingMessage() {
        return Localizer.localize("Processing command");
    }

    public static String loggingInMessage() {
        return Localizer.localize("Logging in");
    }

    public static String templateErrorMessage(File requestedFile) {
        // The absolute path goes on its own line after the message.
        return "Could not read template file\n" + requestedFile.getAbsolutePath();
    }

    public static String refreshingMessage() {
        return Localizer.localize("Refreshing");
    }
}
