package calmelio;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * A help page read for the search: its title, the words of its text with their counts, and the
 * pages it links to.
 */
final class HelpPage {
	/** What separates the words of a page or a query. */
	static final String DELIMITERS = " \t\n\r\f.,;:!?()[]{}<>\"'|/\\=+*&%$#@~`^";

	private final DocumentRef identity;
	private final List links = new ArrayList();
	private final Map terms = new HashMap();

	HelpPage(URL url) throws IOException {
		identity = new DocumentRef(url);
		final StringBuffer title = new StringBuffer();
		Reader reader = new InputStreamReader(url.openStream(), "UTF-8");
		try {
			new ParserDelegator().parse(reader, new HTMLEditorKit.ParserCallback() {
				private boolean inTitle;

				public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
					if (tag == HTML.Tag.TITLE) {
						inTitle = true;
					} else if (tag == HTML.Tag.A && attributes.getAttribute(HTML.Attribute.HREF) != null) {
						String href = (String) attributes.getAttribute(HTML.Attribute.HREF);
						if (href.indexOf(':') < 0) {
							links.add(href);
						}
					}
				}

				public void handleEndTag(HTML.Tag tag, int pos) {
					if (tag == HTML.Tag.TITLE) {
						inTitle = false;
					}
				}

				public void handleText(char[] data, int pos) {
					if (inTitle) {
						title.append(data);
					}
					addWords(new String(data));
				}
			}, true);
		} finally {
			reader.close();
		}
		identity.setTitle(title.toString().trim());
	}

	private void addWords(String text) {
		for (StringTokenizer words = new StringTokenizer(text.toLowerCase(), DELIMITERS); words.hasMoreTokens();) {
			String word = words.nextToken();
			TrackedEntry term = (TrackedEntry) terms.get(word);
			if (term == null) {
				term = new TrackedEntry(word, identity);
				terms.put(word, term);
			}
			term.incrementCount();
		}
	}

	DocumentRef getIdentity() {
		return identity;
	}

	/** The relative links of the page. */
	List getLinks() {
		return links;
	}

	/** The words of the page ({@link TrackedEntry}), each with its count. */
	Set getTerms() {
		return new HashSet(terms.values());
	}
}
