/*
 * Dialog panel announcing that a newer release is available: a heading, an HTML download link,
 * optional notes on upgrade terms, release notes and details, and an optional checkbox below. The
 * constructor builds the details panel and an Open in Browser action up front, and createPanel and
 * createButton place them later. Every link target gets referrer and edition query parameters
 * through appendReferrer, while the visible link text keeps the plain URL. Links in the HTML text
 * open in the desktop browser, and failures are only logged.
 */
package calmelio;

import java.awt.Desktop;
import java.awt.Dimension;
import java.net.URI;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import net.sf.retrotranslator.runtime.java.lang._String;

final class NewVersionPanel extends AbstractFormPanel {
    private final MenuAction browserLink;
    private final CheckOption checkBox;
    private final JComponent contentPanel;

    /**
     * showCheckBox decides whether the checkbox exists at all, and it starts out selected.
     * versionInfo and its download URL must be non-null, since both are read here.
     */
    public NewVersionPanel(ProductMetadata currentProduct, boolean showCheckBox, Release versionInfo, Date releaseDate, String edition, DialogDisplayer dialogDisplayer) {
        if (showCheckBox) {
            checkBox = new CheckOption(Prefs.getCheckBoxText());
            checkBox.setSelected(true);
        } else {
            checkBox = null;
        }

        contentPanel = buildDetailsPanel(versionInfo, currentProduct, releaseDate, edition);
        browserLink = createLinkComponent(appendReferrer(versionInfo.getDownloadUrl().toExternalForm(), edition), dialogDisplayer);
        this.setTitle(Prefs.getTitle());
    }

    /**
     * The browser action's button is returned to the caller; the close action is added second,
     * with the close style.
     */
    protected JButton createButton(ButtonBar buttonFactory) {
        JButton button = buttonFactory.addButton(browserLink, ButtonStyle.DEFAULT);
        buttonFactory.addButton(new ActionItem(this, Localizer.getCloseText(), 0), ButtonStyle.CLOSE);
        return button;
    }

    protected JComponent createPanel() {
        // Without a checkbox, the details panel is used directly with no surrounding grid.
        if (checkBox == null)
            return contentPanel;
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addColumn();
        // The rows are 0 for details, 1 for a gap and 2 for the checkbox, which is placed at row
        // 2, column 0, spanning one cell.
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        builder.add(contentPanel, 0, 0);
        builder.add(checkBox.getComponent(), 2, 0, 1, 1, true, true, true, false);
        return builder.build();
    }

    /**
     * False when no checkbox was created, so a missing checkbox counts as unselected.
     */
    public boolean isCheckBoxSelected() {
        return checkBox != null && checkBox.isSelected();
    }

    private MenuAction createLinkComponent(String url, DialogDisplayer dialogDisplayer) {
        return new OpenUrlAction("Open in Browser", url, Prefs.getTitle(), dialogDisplayer);
    }

    /**
     * Stacks text blocks top to bottom in one column, each wrapped at 300 pixels; each optional
     * block is preceded by a large gap row only when it is present.
     */
    private static JComponent buildDetailsPanel(Release versionInfo, ProductMetadata currentProduct, Date releaseDate, String edition) {
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addColumn();
        builder.add(WrappedTextArea.create(describeNewVersion(versionInfo, currentProduct), ColorResources.heading(), 300), builder.addRow(), 0);
        builder.addGapRow();
        builder.add(HtmlLabels.create(buildHtmlMessage(versionInfo, edition), 300), builder.addRow(), 0);
        // The upgrade-terms sentence needs a release date, a major date and a major version; if
        // any of them is null, the sentence is skipped entirely.
        if (releaseDate != null && versionInfo.getMajorDate() != null && versionInfo.getMajorVersion() != null) {
            String s = null;
            // When the major versions differ, a major date later than releaseDate selects the
            // paid-upgrade text, and an equal or earlier major date selects the free text.
            if (!Comparison.equal((Object) versionInfo.getMajorVersion(), (Object) currentProduct.getMajorVersion())) {
                if (versionInfo.getMajorDate().after(releaseDate))
                    s = "Note that this is a major new version, but your free upgrade period has already expired. You are welcome to evaluate the new version for free. If you like it, you may purchase an update license for a reduced price.";
                else
                    s = "You may use this major new version for *free* because it has been released within your free upgrade period.";
            } else if (!currentProduct.isEap())
                s = "You may use this new version for free.";
            // s stays null only when the versions match and currentProduct.isEap() is true, in
            // which case no row is added.
            if (s != null) {
                builder.addLargeGapRow();
                builder.add(WrappedTextArea.create(s, ColorResources.getTextColor(), 300), builder.addRow(), 0);
            }
        }
        if (versionInfo.getNote() != null) {
            builder.addLargeGapRow();
            builder.add(WrappedTextArea.create(versionInfo.getNote(), ColorResources.getTextColor(), 300), builder.addRow(), 0);
        }
        // Info releases with text already show that text as the heading through
        // describeNewVersion, so this details block appears only for releases that are not info
        // releases.
        if (!versionInfo.isInfo() && versionInfo.getText() != null) {
            builder.addLargeGapRow();
            builder.add(WrappedTextArea.create(new StringBuffer().append("Version details:\n").append(versionInfo.getText()).toString(), ColorResources.getTextColor(), 300), builder.addRow(), 0);
        }
        return builder.build();
    }

    /**
     * For example, a product name of Editor gives the heading A new version of Editor is
     * available.
     */
    private static String describeNewVersion(Release versionInfo, ProductMetadata currentProduct) {
        if (versionInfo.isInfo() && versionInfo.getText() != null)
            return versionInfo.getText();
        else
            return new StringBuffer().append("A new version of ").append(currentProduct.getProductName()).append(" is available.").toString();
    }

    /**
     * Info releases with text link the bare URL after Please visit, and all others link the words
     * Download version plus getVersion(). In both cases the href carries the referrer parameters
     * while the visible text does not.
     */
    private static String buildHtmlMessage(Release versionInfo, String edition) {
        String s = versionInfo.getDownloadUrl().toExternalForm();
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("<html>");
        stringbuffer.append("<body>");
        if (versionInfo.isInfo() && versionInfo.getText() != null) {
            stringbuffer.append("Please visit <a href=\"");
            stringbuffer.append(appendReferrer(s, edition));
            stringbuffer.append("\">");
            stringbuffer.append(s);
            stringbuffer.append("</a>");
        } else {
            stringbuffer.append("<a href=\"");
            stringbuffer.append(appendReferrer(s, edition));
            stringbuffer.append("\">");
            stringbuffer.append("Download version ");
            stringbuffer.append(versionInfo.getVersion());
            stringbuffer.append("</a>");
        }
        stringbuffer.append("</body>");
        stringbuffer.append("</html>");
        return stringbuffer.toString();
    }

    /**
     * Joins the parameters with an ampersand when the URL already contains a question mark, and
     * with a question mark otherwise; for example, dl becomes dl?referrer=program&edition=
     * followed by the encoded edition, and dl?a=1 becomes dl?a=1&referrer=program and so on.
     */
    private static String appendReferrer(String url, String edition) {
        String s = new StringBuffer().append("referrer=program&edition=").append(UrlEncoding.encode(edition, true)).toString();
        if (_String.contains(url, "?"))
            return new StringBuffer().append(url).append("&").append(s).toString();
        else
            return new StringBuffer().append(url).append("?").append(s).toString();
    }

    /**
     * Read-only HTML text whose links open in the system's web browser.
     */
    private static final class HtmlLabels implements HyperlinkListener {
        /**
         * Builds a non-editable, transparent HTML pane. HONOR_DISPLAY_PROPERTIES makes the pane
         * use the component's font and foreground rather than the HTML defaults, and each pane
         * gets its own listener instance.
         */
        static JComponent create(String html, int width) {
            JEditorPane pane = new JEditorPane("text/html", html);
            pane.setEditable(false);
            pane.setOpaque(false);
            pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
            pane.addHyperlinkListener(new HtmlLabels());
            // Lays the text out at the given width so the preferred height fits it.
            pane.setSize(width, Short.MAX_VALUE);
            // The width is pinned to the given value, and only the height from the layout above is
            // kept; for example, 300 wide with whatever height the wrapped text needs.
            pane.setPreferredSize(new Dimension(width, pane.getPreferredSize().height));
            return pane;
        }

        public void hyperlinkUpdate(HyperlinkEvent event) {
            // Hover enter and exit events are ignored; only activated links open a browser.
            if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
                return;
            }
            try {
                // getDescription gives the raw href text, which is parsed as a URI; a malformed
                // href, an unsupported desktop or a failed browse all end in the catch.
                Desktop.getDesktop().browse(new URI(event.getDescription()));
            } catch (Exception e) {
                // Failures are logged as warnings under the autoupdate logger name and are not
                // shown to the user.
                LogFactory.getLogger("sc.application.autoupdate").warn("Could not open " + event.getDescription(), e);
            }
        }
    }
}
