/*
 * Runs a single-file JFileChooser in open or save mode, depending on which static factory built
 * it. chooseFile configures a new chooser on each call and wraps the optional FileMatcher in a
 * ChooserFileFilter, which reads it back through getFileFilter. The chooser is shown through
 * Dialogs.confirmFileChoice. The selection is returned only if the user confirmed it and the
 * FileValidator, when one is set, accepts it.
 */
package calmelio;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Lets the user choose a single file with a {@link JFileChooser}.
 */
final class FileChooserDialog2 implements FileChooser {
    private final FileMatcher fileFilter;
    private final FileValidator pathFilter;
    private final boolean saveMode;
    private final String dialogTitle;


    /**
     * Open choosers get no path validator, so any confirmed file is returned.
     */
    public static FileChooser createOpenChooser(String title, FileMatcher fileFilter, ChooserParameters parameters) {
        return new FileChooserDialog2(fileFilter, parameters, null, false, title);
    }


    public static FileChooser createSaveChooser(String title, FileMatcher fileFilter, ChooserParameters parameters, FileValidator pathFilter) {
        return new FileChooserDialog2(fileFilter, parameters, pathFilter, true, title);
    }


    private FileChooserDialog2(FileMatcher fileFilter, ChooserParameters parameters, FileValidator pathFilter, boolean saveMode, String title) {
        this.fileFilter = fileFilter;
        this.pathFilter = pathFilter;
        this.saveMode = saveMode;
        this.dialogTitle = title;
    }


    public File chooseFile(DialogDisplayer parent, File current) {

        final JFileChooser chooser = new JFileChooser();
        
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogType(saveMode
                ? JFileChooser.SAVE_DIALOG	// type "Save"
                : JFileChooser.OPEN_DIALOG);	// type "Open"
        chooser.setMultiSelectionEnabled(false);
                
	if (current != null) {
	    chooser.setSelectedFile(current);
	}
                
        // Without a matcher no filter is set, so the chooser keeps its default filter;
        // ChooserFileFilter would otherwise call accept on a null matcher.
        if (fileFilter != null) {
            chooser.setFileFilter(new ChooserFileFilter(this));
        }
        
        // A null title falls back to the title the chooser's UI gives its current dialog type, for
        // example an open or save caption.
        boolean choosen = Dialogs.confirmFileChoice(
                chooser,
                (dialogTitle != null) ? dialogTitle : chooser.getUI().getDialogTitle(chooser),
                parent);
        
        if (choosen && (pathFilter == null || pathFilter.isAcceptable(chooser.getSelectedFile()))) {
                return chooser.getSelectedFile();
        }

        // Returns null when the user cancels the dialog or the path filter refuses the file.
        return null;
    }


    /**
     * Static accessor that lets ChooserFileFilter reach the private matcher on each accept and
     * getDescription call.
     */
    static FileMatcher getFileFilter(FileChooserDialog2 chooser) {
        return chooser.fileFilter;
    }
}
