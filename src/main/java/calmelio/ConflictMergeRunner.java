package calmelio;

import java.io.File;

/**
 * <code>ConflictMergeRunner</code> runs a merge for a conflict file.
 */
public final class ConflictMergeRunner extends BaseMergeRunner {

    /**
     * When true, a non-empty description is written above the headline.
     */
    private final boolean prependMessages;

    /**
     * Creates a ConflictMergeRunner instance.
     *
     * @param argConflictFile  String file name of conflict file
     * @param dialogContext  the context In which errors should be displayed.
     */
    public static ConflictMergeRunner create(String argConflictFile, DialogDisplayer dialogContext) {
        // Factory for an interactive runner built on a 30-column file name field.
        TextFieldEditor2 filenameComponent = new TextFieldEditor2(argConflictFile);
        filenameComponent.setText(argConflictFile);
        filenameComponent.setTextColumns(30);
        new FileNameHints(filenameComponent.getTextField(), true);

        // Both this factory and the public constructor pass false for prependMessages.
        return new ConflictMergeRunner(filenameComponent, true, dialogContext, false);
    }

    /**
     * Create a conflict merge runner with only a file chooser for
     * the conflict file.
     *
     * @param chooser            the chooser for the conflict file.
     * @param interactive        if the operation should be fully interactive.
     * @param dialogContext      the context in which dialogs are displayed.
     */
    public ConflictMergeRunner(EditableTextBase chooser, boolean interactive, DialogDisplayer dialogContext) {
        this(chooser, interactive, dialogContext, false);
    }

    private ConflictMergeRunner(EditableTextBase chooser,
            boolean interactive,
            DialogDisplayer dialogContext,
            boolean prependMessages) {
        super(chooser, interactive, dialogContext);
        this.prependMessages = prependMessages;
    }


    protected File resolveFile(DialogDisplayer context, File file) {
        // Lets the user pick the conflict file in a chooser dialog, starting from the given file.
        return FileChooserDialog.chooseFile(file, context);
    }


    protected void writeMessage(String headline, String description) {
        // Example: headline "Merged" with description "3 conflicts" gives "3 conflicts\nMerged".
        // An empty description always yields only the headline.
        if (prependMessages && (description.length() > 0)) {
            addMessage(description + '\n' + headline);
        } else {
            addMessage(headline);
        }
    }

}
