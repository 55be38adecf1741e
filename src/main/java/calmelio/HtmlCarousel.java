package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring of HTML fragments shown one at a time; going past the last one starts again at the
 * first.
 */
public final class HtmlCarousel {
	private final List pages;
	private int index;

	public HtmlCarousel(List pages) {
		// An empty list is rejected because setIndex divides by the number of pages.
		Checks.check(!pages.isEmpty(), "No pages");
		// Copied, so later changes to the caller's list do not affect the carousel.
		this.pages = new ArrayList(pages);
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Any index is taken, modulo the number of pages.
	 */
	public void setIndex(int index) {
		int size = pages.size();
		// Java's % keeps the sign of the dividend, so size is added back. With 3 pages, -1 gives
		// ((-1 % 3) + 3) % 3 = 2.
		this.index = ((index % size) + size) % size;
	}

	/** The fragment at the current index. */
	public String getCurrent() {
		return (String) pages.get(index);
	}

	public void next() {
		setIndex(index + 1);
	}

	public void previous() {
		setIndex(index - 1);
	}
}
