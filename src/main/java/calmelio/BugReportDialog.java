/*
 * Builds a form that reports a problem tied to one file. It shows header, body and side texts, a
 * read-only field with the file's abbreviated path, a button that copies the full path, an
 * optional e-mail button and an OK button. The constructor computes every component and the report
 * text up front and only then starts form building. Static accessors hand the stored address,
 * subject, report text, file and logger to code that holds a dialog reference, such as the e-mail
 * action, which is given this dialog.
 */
package calmelio;

import java.io.File;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

final class BugReportDialog extends AbstractFormPanel {
    private static final ComponentLogger log = LogFactory.getLogger("q.bugDialog");

    private final JComponent headerPanel;
    private final JComponent contentPanel;
    private final JComponent sidePanel;
    private final JButton copyButton;
    private final JTextField pathField;
    private final String supportAddress;
    private final String emailSubject;
    private final String reportText;
    private final File file;

    /**
     * The file must be non-null because its absolute path is read at once. reportFormat is a
     * MessageFormat pattern whose {0} receives the abbreviated path, so a pattern "Log at {0}"
     * with abbreviated path P yields "Log at P". Apostrophes in the pattern must be doubled to
     * appear literally.
     */
    public BugReportDialog(String title, String headerText, String contentText, File file, String sidePanelText, String supportAddress, String emailSubject, String reportFormat) {
        setTitle(title);
        this.file = file;
        this.supportAddress = supportAddress;
        this.emailSubject = emailSubject;
        final String path = file.getAbsolutePath();

        final String abbreviated = abbreviatePath(path);
        reportText = MessageFormat.format(reportFormat, abbreviated);

        headerPanel = WrappedTextArea.create(headerText, ColorResources.heading());
        contentPanel = WrappedTextArea.create(contentText, ColorResources.getTextColor(), 400);
        sidePanel = WrappedTextArea.create(sidePanelText, ColorResources.getTextColor(), 400);

        // The copy action gets the full absolute path, while the field below shows only the
        // abbreviated form.
        MenuAction copy = new ShowPathAction(this, path);
        copy.setName("Copy");
        copyButton = MenuItemBuilder.createButton(copy);
        ComponentRegistry.create().register(copyButton);

        pathField = new JTextField(abbreviated);
        pathField.setEditable(false);

        // Runs after every component field is assigned, because createPanel reads headerPanel,
        // contentPanel, pathField, copyButton and sidePanel.
        initForm();
    }

    /**
     * The send button is added only when the e-mail action reports itself enabled, and OK is
     * always added with the close style. The send button is returned when it exists, otherwise OK.
     */
    protected JButton createButton(ButtonBar builder) {
        JButton send = null;
        MenuAction emailAction = createEmailAction();
        if (emailAction.isEnabled()) {
            send = builder.addButton(emailAction, ButtonStyle.DEFAULT);
        }
        JButton ok = builder.addButton(new ActionItem(this, Localizer.getOkText(), 0), ButtonStyle.CLOSE);
        return (send != null) ? send : ok;
    }

    protected JComponent createPanel() {
        // The grid has five columns (icon, gap, fill, small gap, button) and seven rows, four
        // content rows separated by gaps. add takes row, column, row span and column span.
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        builder.addSmallGapColumn();

        builder.addColumn();

        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();

        // icon in the left column, spanning all rows
        builder.add(new JLabel(Icons.getDialogIcon()), 0, 0, 7, 1, true, true, false, true);

        // Text areas start in column 2 and span three columns to the right edge. Only the path row
        // splits into the field in column 2 and the copy button in column 4.
        builder.add(headerPanel, 0, 2, 1, 3);
        builder.add(contentPanel, 2, 2, 1, 3);
        builder.add(pathField, 4, 2, 1, 1, false, true, false, true);
        builder.add(copyButton, 4, 4);
        builder.add(sidePanel, 6, 2, 1, 3);

        return builder.build();
    }

    /**
     * A new action is built on each call, and its enabled state decides in createButton whether a
     * send button appears.
     */
    private MenuAction createEmailAction() {
        MenuAction action = new CommandMenuItem(this);
        action.setName("Send E-Mail");
        return action;
    }

    private static String abbreviatePath(String path) {
        PathAbbreviator abbrev = PathAbbreviator.create();
        final String result = abbrev.abbreviate(path);
        return result;
    }

    static String getSupportAddress(BugReportDialog dialog) {
        return dialog.supportAddress;
    }

    static String getEmailSubject(BugReportDialog dialog) {
        return dialog.emailSubject;
    }

    static String getReportText(BugReportDialog dialog) {
        return dialog.reportText;
    }

    static ComponentLogger getLog() {
        return log;
    }

    static File getFile(BugReportDialog dialog) {
        return dialog.file;
    }
}
