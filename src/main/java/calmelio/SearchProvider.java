package calmelio;

/**
 * The text last searched for (and the replacement last used) in the text views of a window, so
 * find next and find previous repeat the search.
 */
public final class SearchProvider {
	/**
	 * Null until the first search is made.
	 */
	private String searchText;
	/**
	 * Starts as an empty string, not null, unlike the search text.
	 */
	private String replaceText = "";

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getReplaceText() {
		return replaceText;
	}

	public void setReplaceText(String replaceText) {
		this.replaceText = replaceText;
	}
}
