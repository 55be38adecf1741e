/*
 * Reads a table-of-contents XML stream into a tree of TocItem objects. The root element must be
 * named toc and each nested element tocitem. Every element needs a text attribute, while target is
 * optional and may be null. Parse errors from the XML reader are rethrown as TocException.
 */
package calmelio;

import java.io.InputStream;
import java.util.Iterator;

public class TocParser {
    private final TocItem toc;

    public TocParser(InputStream in) throws TocException {
        this.toc = parseToc(in);
        Checks.requireNonNull(toc);
    }

    public TocItem getToc() {
        return toc;
    }

    private TocItem parseToc(InputStream in) throws TocException {
        try {
            XmlDocumentParser reader = new XmlDocumentParser(in);
            FeedDocument document = reader.parse();
            return parseTocItem(document.getRoot(), "toc");
        } catch (XmlParseException e) {
            throw new TocException(e);
        }
    }

    private TocItem parseTocItem(XmlElement tocItemElement, String expectedName)
            throws TocException {
        String name = tocItemElement.getName();
        if (!name.equals(expectedName))
            throw new TocException("Element '" + tocItemElement
                    + "' must be a 'tocitem'!");

        String text = tocItemElement.getAttribute("text");
        if (text == null)
            throw new TocException("Element '" + tocItemElement
                    + "' must contain an attribute 'text'!");

        // Left null when the attribute is absent; no check is made.
        String target = tocItemElement.getAttribute("target");

        TocItem tocItem = new TocItem(text, target);

        Iterator childrenIterator = tocItemElement.getChildren();
        while (childrenIterator.hasNext()) {
            XmlElement child = (XmlElement) childrenIterator.next();
            // Recursion follows the element nesting, so children keep the iterator's order and
            // their depth in the tree.
            TocItem childTocItem = parseTocItem(child, "tocitem");
            tocItem.addChild(childTocItem);
        }

        return tocItem;
    }

}
