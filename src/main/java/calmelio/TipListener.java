package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the Next and Previous buttons of the tip view and remembers the tip shown in the
 * state. The view is created after the listener, so it registers itself with
 * {@link #setView(HtmlView)}.
 */
public final class TipListener implements ActionListener {
	static final String NEXT = "next";
	static final String PREVIOUS = "previous";

	private final TipState state;
	private HtmlView view;

	public TipListener(TipState state, HtmlView view) {
		this.state = (TipState) Checks.requireNonNull(state);
		this.view = view;
	}

	void setView(HtmlView view) {
		this.view = view;
	}

	public void actionPerformed(ActionEvent e) {
		// Events that arrive before setView registers the view are ignored, and the stored index
		// stays as it was.
		if (view == null) {
			return;
		}
		if (NEXT.equals(e.getActionCommand())) {
			view.getCarousel().next();
		} else if (PREVIOUS.equals(e.getActionCommand())) {
			view.getCarousel().previous();
		}
		// Any other command only shows the current tip again.
		view.showCurrent();
		// Stored after moving, so the next showing goes on from this tip.
		state.setIndex(view.getCarousel().getIndex());
	}
}
