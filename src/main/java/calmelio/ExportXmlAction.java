package calmelio;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Iterator;

/**
 * Export as XML: writes the transactions of the window to the output file that the
 * {@link ExportOptionsPanel} asks for, as they are or transformed with the chosen style sheet.
 */
final class ExportXmlAction extends MenuAction {
	private final TransactionPanel panel;
	private final DialogDisplayer displayer;

	ExportXmlAction(TransactionPanel panel, DialogDisplayer displayer) {
		this.panel = (TransactionPanel) Checks.requireNonNull(panel);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public boolean isAvailable() {
		// Offered only when the table has at least one row.
		return panel.getModel().getRowCount() > 0;
	}

	public void perform() {
		ExportOptionsPanel options = new ExportOptionsPanel(getLabel(), displayer);
		// Leaving the dialog without yes writes nothing.
		if (!Dialogs.answeredYes(options, displayer)) {
			return;
		}
		try {
			export(panel.getModel(), options.getOutputFile(), options.getXsltFile());
		} catch (Exception e) {
			Dialogs.showError(null, getLabel(), e.getLocalizedMessage(), displayer);
		}
	}

	/**
	 * Writes <code>&lt;transactions&gt;</code> with a <code>&lt;transaction&gt;</code> (date,
	 * user, message) for each transaction and a <code>&lt;file&gt;</code> (path, revisions,
	 * branch) for each of its files.
	 *
	 * @param xslt the style sheet, or <b>null</b> for the XML as it is
	 */
	static void export(TransactionModel model, File output, File xslt) throws Exception {
		// The whole document is built in memory before the output file is opened, so a failure
		// here leaves the output file untouched.
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = document.createElement("transactions");
		document.appendChild(root);
		for (Iterator it = model.getTransactions().iterator(); it.hasNext();) {
			RevisionTransaction transaction = (RevisionTransaction) it.next();
			Element element = document.createElement("transaction");
			element.setAttribute("date", model.formatDate(transaction));
			element.setAttribute("user", transaction.getPath());
			Element message = document.createElement("message");
			message.appendChild(document.createTextNode(transaction.getRevision()));
			element.appendChild(message);
			for (Iterator files = transaction.getChanges().iterator(); files.hasNext();) {
				RevisionChange change = (RevisionChange) files.next();
				Element file = document.createElement("file");
				file.setAttribute("path", change.getFile().getPath());
				// Only set when present, so a file can carry just one of the two revision
				// attributes.
				if (change.getOldRevision() != null) {
					file.setAttribute("oldRevision", change.getOldRevision());
				}
				if (change.getNewRevision() != null) {
					file.setAttribute("newRevision", change.getNewRevision());
				}
				file.setAttribute("branch", change.getBranch());
				element.appendChild(file);
			}
			root.appendChild(element);
		}
		TransformerFactory factory = TransformerFactory.newInstance();
		// Without a style sheet this is the identity transform, which writes the XML unchanged. A
		// style sheet that fails to load throws before any output is written.
		Transformer transformer = xslt != null ? factory.newTransformer(new StreamSource(xslt))
				: factory.newTransformer();
		// Indents the output, also when a style sheet is used.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The output file is created or overwritten; a failure during the transform can leave it
		// partly written.
		transformer.transform(new DOMSource(document), new StreamResult(output));
	}
}
