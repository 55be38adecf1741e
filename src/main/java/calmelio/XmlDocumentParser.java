/*
 * Builds an element tree from an XML stream, with this object as the SAX handler. startElement
 * creates an element, attaches it to the innermost open element (or makes it the root) and pushes
 * it with a fresh text buffer. characters appends to the top buffer, and endElement pops both and
 * stores the trimmed text. parse drives these callbacks and wraps the root.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an XML stream into a tree of {@link XmlElement}s. The text of an element is its
 * character content with surrounding whitespace removed.
 */
public final class XmlDocumentParser extends DefaultHandler {

	private final InputStream input;
	/**
	 * open and texts grow and shrink together, so the last buffer always belongs to the innermost
	 * open element.
	 */
	private final LinkedList open = new LinkedList();
	private final LinkedList texts = new LinkedList();
	private XmlElement root;

	public XmlDocumentParser(InputStream input) {
		this.input = input;
	}

	/**
	 * Reads the whole stream; can be called once.
	 */
	public FeedDocument parse() throws XmlParseException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// External DTDs and entities are not fetched, so only the given stream is read.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.newSAXParser().parse(input, this);
		} catch (SAXException e) {
			throw new XmlParseException(e);
		} catch (ParserConfigurationException e) {
			throw new XmlParseException(e);
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
		// If no element was started, root stays null, because parse errors throw before this
		// point.
		if (root == null) {
			throw new XmlParseException("Empty document");
		}
		return new FeedDocument(root);
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		XmlElement element = new XmlElement(qName);
		for (int i = 0; i < attributes.getLength(); i++) {
			element.setAttribute(attributes.getQName(i), attributes.getValue(i));
		}
		if (open.isEmpty()) {
			root = element;
		} else {
			((XmlElement)open.getLast()).addChild(element);
		}
		open.addLast(element);
		texts.addLast(new StringBuffer());
	}

	public void characters(char[] ch, int start, int length) {
		// Skips characters reported while no element is open.
		if (!texts.isEmpty()) {
			((StringBuffer)texts.getLast()).append(ch, start, length);
		}
	}

	public void endElement(String uri, String localName, String qName) {
		XmlElement element = (XmlElement)open.removeLast();
		// A child's text goes to its own buffer, so the parent keeps only its own runs: <a> x
		// <b>y</b> z</a> gives a "x  z", and whitespace-only text gives null.
		String text = ((StringBuffer)texts.removeLast()).toString().trim();
		element.setText(text.length() > 0 ? text : null);
	}
}
