package calmelio;

/**
 * A matcher that passes every test on to another matcher; subclasses change the tested text.
 */
public class PatternFilter implements PathMatcher {

	private final PathMatcher filter;

	public PatternFilter(PathMatcher filter) {
		this.filter = filter;
	}

	public boolean matches(String item) {
		// Passes the text on unchanged; subclasses alter it before calling this.
		return filter.matches(item);
	}
}
