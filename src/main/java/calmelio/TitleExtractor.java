/*
 * Text provider that gives an OptionKey's title as its text.
 */
package calmelio;

final class TitleExtractor implements TextProvider {
	public String titleOf(OptionKey key) {
		return key.getTitle();
	}

	public String getText(Object o) {
		return titleOf((OptionKey) o);
	}
}
