package calmelio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads and writes the XML settings files (settings.xml, repositories.xml, projects.xml). A file
 * holds one root object below its document element:
 *
 * <pre>
 * &lt;CalmeLio-Projects&gt;
 *   &lt;obj type="@Projects" id="1"&gt;
 *     &lt;list key="projectList"&gt;
 *       &lt;obj type="@Project" id="2"&gt;
 *         &lt;prop key="name" value="calmelio"/&gt;
 *       &lt;/obj&gt;
 *     &lt;/list&gt;
 *     &lt;obj key="lastRecentlyUsedProject" type="_REF_" id="2"/&gt;
 *   &lt;/obj&gt;
 * &lt;/CalmeLio-Projects&gt;
 * </pre>
 *
 * The type of an object is the name its class is registered under in the {@link Mapping}; an
 * object that occurs a second time is written as a reference to its id, and null as type
 * "_NULL_". Simple values are "prop" elements, a value missing from a "prop" is null.
 */
public final class XmlStore {

	/**
	 * Names of the file format; renaming one makes files written earlier unreadable.
	 */
	static final String OBJECT = "obj";
	static final String PROPERTY = "prop";
	static final String LIST = "list";
	static final String KEY = "key";
	static final String VALUE = "value";
	static final String TYPE = "type";
	static final String ID = "id";
	/**
	 * In the example above registered types start with this prefix; the two reserved types below
	 * do not.
	 */
	static final String TYPE_PREFIX = "@";
	static final String NULL_TYPE = "_NULL_";
	static final String REF_TYPE = "_REF_";

	private XmlStore() {
	}

	/**
	 * Parses a settings file.
	 *
	 * @throws FileNotFoundException when the file does not exist
	 * @throws XmlParseException when the file is not well-formed XML
	 * @throws LoadException when the file cannot be read
	 */
	public static Document openInput(File file) throws FileNotFoundException, XmlParseException, LoadException {
		// Opened before the try: a missing file throws FileNotFoundException with nothing to
		// close.
		InputStream input = new BufferedInputStream(new FileInputStream(file));
		try {
			// The system id lets relative references in the document resolve against the file's
			// location.
			return createBuilder().parse(input, file.toURI().toString());
		} catch (SAXException e) {
			// Malformed XML becomes XmlParseException and I/O trouble LoadException, so callers
			// can tell a broken file from an unreadable one.
			throw new XmlParseException("Can't parse " + file + ": " + e.getMessage(), e);
		} catch (IOException e) {
			throw new LoadException("Can't read " + file, e);
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				// nothing was written, so nothing is lost
			}
		}
	}

	/**
	 * Reads the root object of a parsed settings file, creating every object through the given
	 * mapping.
	 *
	 * @throws XmlParseException when an element or value does not fit the mapping or the objects
	 * @throws LoadException when the document holds no root object
	 */
	public static Content load(Document document, Mapping mapping, ParserOptions options) throws XmlParseException, LoadException {
		Element documentElement = document.getDocumentElement();
		Content content = DomContentReader.readRoot(documentElement, mapping, options);
		// A document element without an object is a load failure, not a parse error.
		if (content == null) {
			throw new LoadException("No settings object found in <" + documentElement.getNodeName() + ">");
		}
		return content;
	}

	/**
	 * Builds the document of a settings file holding the given object.
	 *
	 * @param rootName the name of the document element
	 * @throws XmlParseException when the class of a written object is not registered in the mapping
	 */
	public static Document createOutput(Content content, String rootName, Mapping mapping) throws XmlParseException {
		// rootName names the document element, as "CalmeLio-Projects" in the example above.
		Document document = createBuilder().newDocument();
		document.appendChild(document.createElement(rootName));
		DomContentWriter.writeRoot(document, content, mapping);
		return document;
	}

	/**
	 * Writes a document to the given file. The document is written to a temporary file next to it
	 * first, so a failed save leaves the previous file as it was.
	 */
	public static void save(Document document, File file, String encoding) throws IOException {
		// Made absolute first, so a bare name such as "settings.xml" still has a parent directory
		// for the temporary file.
		File directory = file.getAbsoluteFile().getParentFile();
		if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("Can't create directory " + directory);
		}
		// The temporary file sits in the same directory, so the rename stays within one file
		// system; a leftover one from an earlier save is overwritten.
		File tempFile = new File(directory, file.getName() + ".tmp");
		OutputStream output = new FileOutputStream(tempFile);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// Namespaced, so a transformer that does not know it ignores it instead of throwing.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(new DOMSource(document), new StreamResult(output));
		} catch (TransformerException e) {
			// Closed and removed before throwing; the target file has not been touched yet.
			output.close();
			tempFile.delete();
			IOException exception = new IOException("Can't write " + file + ": " + e.getMessage());
			exception.initCause(e);
			throw exception;
		}
		output.close();
		// renameTo does not replace an existing file on every platform, so the old file is deleted
		// first.
		if (file.exists() && !file.delete()) {
			tempFile.delete();
			throw new IOException("Can't replace " + file);
		}
		if (!tempFile.renameTo(file)) {
			throw new IOException("Can't rename " + tempFile + " to " + file);
		}
	}

	private static DocumentBuilder createBuilder() throws XmlParseException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Entity references stay as nodes instead of being replaced by their text.
		factory.setExpandEntityReferences(false);
		try {
			// Settings files never need a DTD; external ones are not loaded.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Errors are reported by the exception only, not printed to the console.
			builder.setErrorHandler(new DefaultHandler());
			return builder;
		} catch (ParserConfigurationException e) {
			// A parser that rejects the feature above also ends up here.
			throw new XmlParseException(e);
		}
	}
}
