package calmelio;

import java.io.File;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

/**
 * A text field which triggers a file chooser if the user
 * presses a specified button.
 * <p>In multiselect mode, the selected file is appended to the current text,
 * similar to the classpath or the system PATH.</p>
 */
public class FileChooserField extends ToggleableTextPanel
{
    private final boolean multiSelect;
    private final DialogDisplayer chooserSettings;

    /**
     * Creates a new file chooser field with an initial label.
     * @param label the label of the field.
     * @param _chooserSettings the chooser ui settings. Not null.
     */
    public FileChooserField(final String label, final DialogDisplayer _chooserSettings)
    {
        // The public constructor always creates a single-select field; multiselect is only
        // reachable through the private constructor.
        this(label, _chooserSettings, false);
    }

    /**
     * Creates a new file chooser field with an initial label.
     * <p>In multiselect mode, several files can be selected. The names
     * are separated by a semicolon.</p>
     * @param label the label of the field.
     * @param _chooserSettings the chooser ui settings. Not null.
     * @param _multiSelect if true, several files can be selected.
     */
    private FileChooserField(final String label, final DialogDisplayer _chooserSettings,
                             final boolean _multiSelect)
    {
        super(label);
        chooserSettings = (DialogDisplayer) Checks.requireNonNull(_chooserSettings);
        multiSelect = _multiSelect;
        setTextColumns(30);
        final AbstractButton browseButton = getButton();
        browseButton.setIcon(Icons.getBrowseIcon());
        browseButton.setToolTipText(Texts.getBrowseTooltip());
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                onBrowse();
            }
        });
    }

    protected JTextField createTextField()
    {
        final JTextField result = super.createTextField();
        TextFieldDecorator.decorate(result);
        new FileNameHints(result, true);
        return result;
    }

    protected void onBrowse()
    {
        // The chooser starts from the current text taken as a path, which is not made absolute
        // first.
        final File selectedFile = FileChooserDialog.chooseFile(getFile(false), chooserSettings);
        if (selectedFile != null)
        {
            final String newText = selectedFile.getAbsolutePath();
            String oldText = (getText().trim());
            // In multiselect mode the new path is appended after a semicolon, unless the field is
            // blank.
            if (multiSelect && oldText.length() > 0)
                setText(oldText + ';' + newText);
            else
                setText(newText);
            fireStateChanged();
        }
        // The field is re-enabled even when the chooser was cancelled.
        setEnabled2(true);
    }

    /**
     * @return the currently displayed file name or null
     */
    public File getFile()
    {
        return getFile(false);
    }

    /**
     * @param makeAbsolute if true, the returned file name will be converted to a fully qualified file.
     * @return the currently displayed file name or null
     */
    public File getFile(final boolean makeAbsolute)
    {
        final String fileString = getTextOrNull();
        // A null field value gives null; whether blank text counts as null depends on
        // getTextOrNull.
        if (fileString == null)
            return null;
        final File file = new File(fileString);
        return makeAbsolute ? file.getAbsoluteFile() : file;
    }
}
