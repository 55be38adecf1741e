/*
 * Opens a comparison of two files. When both contents are equal, it first asks the user whether to
 * go on. Settings then choose between an external compare tool, an external viewer started once
 * per file, or the built-in diff. The two entry points differ in where the dialog displayer comes
 * from and in the built-in path: a DiffTask with title and background flag, or InternalDiff.open.
 */
package calmelio;

import java.io.IOException;

/**
 * A collection of methods to open file compares.
 */
public final class FileCompare {
    private static final ComponentLogger log = LogFactory.getLogger("sm.compare");

    public static void compareFiles(final CompareFile left, final CompareFile right, CompareToolSettings appProps, final String title, final boolean background, ActionContext2 ctx, DialogDisplayer dd) {
        // Stops only when the files are equal and the user declines.
        if (!shouldCompare(left, right, dd)) {
            return;
        }

        MergeProgress progress = ctx.getApplication().getTimeSource();
        // External compare wins over an external viewer, and both sides get the same caption from
        // the compare settings.
        if (appProps.usesExternalCompare()) {
            final String caption = ctx.getApplication().getSettings().getCompareSettings().getCaption();
            CompareToolSettings.createCompareCommand(appProps, left.getFile(), caption, left.getTitle(), right.getFile(), caption, right.getTitle(), progress, dd).start();
        } else if (appProps.usesExternalViewer()) {
            // Each side gets its own viewer command, left first.
            CompareToolSettings.createViewCommand(appProps, left.getFile(), progress, dd).start();
            CompareToolSettings.createViewCommand(appProps, right.getFile(), progress, dd).start();
        } else {
            DiffTask.launch(DiffSource.of(left), DiffSource.of(right), title, ctx, background);
        }
    }

    public static void compareFilesDefault(CompareFile left, CompareFile right, CompareToolSettings appProps, ActionContext2 ctx) {
        DialogDisplayer dd = ctx.getDialogDisplayer();
        if (!shouldCompare(left, right, dd)) {
            return;
        }

        MergeProgress progress = ctx.getApplication().getTimeSource();
        if (appProps.usesExternalCompare()) {
            String caption = ctx.getApplication().getSettings().getCompareSettings().getCaption();
            CompareToolSettings.createCompareCommand(appProps, left.getFile(), caption, left.getTitle(), right.getFile(), caption, right.getTitle(), progress, dd).start();
        } else if (appProps.usesExternalViewer()) {
            CompareToolSettings.createViewCommand(appProps, left.getFile(), progress, dd).start();
            CompareToolSettings.createViewCommand(appProps, right.getFile(), progress, dd).start();
        } else {
            InternalDiff.open(left, right, ctx);
        }
    }

    /**
     * Returns false only if the contents compare equal and the user does not confirm. On an
     * IOException the error is logged and the compare still goes ahead, so a failed read never
     * blocks it.
     */
    private static boolean shouldCompare(CompareFile left, CompareFile right, DialogDisplayer dd) {
        try {
            if (FileUtils.filesEqual(left.getFile(), right.getFile())) {
                if (!Dialogs.confirm(
                        "File Compare",
                        "Both file contents are equal. Should the file compare be opened anyway?",
                        "To anyhow see the file contents, click 'Open'.",
                        "Open",
                        false,
                        dd))
                {
                    return false;
                }
            }
        } catch (IOException e) {
            log.error("IO/error comparing binary files " + left.getFile() + " and " + right.getFile() + ": " + e.getLocalizedMessage());
        }
        return true;
    }
}
