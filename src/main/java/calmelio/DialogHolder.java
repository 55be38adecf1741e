package calmelio;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Window that hosts the content of a {@link DialogSource}. Subclasses supply the panel, the menu
 * bar and optional extra content; the hooks {@link #onAttached()}, {@link #onShow()},
 * {@link #onHide()} and {@link #onClosed()} follow the window's life.
 */
public abstract class DialogHolder extends ManagedWindow implements DialogHost {
	/**
	 * The frame this window belongs to; used for placement, may be <b>null</b>.
	 */
	private final JFrame parent;
	private DialogDisplayer displayer;
	private boolean built;

	protected DialogHolder(JFrame parent) {
		super();
		this.parent = parent;
	}

	protected abstract JComponent createPanel();

	/**
	 * The menu bar of the window, or <b>null</b> for none.
	 */
	protected abstract JMenuBar createMenuBar();

	/**
	 * Extra content shown above the panel, or <b>null</b> for none.
	 */
	protected abstract JComponent createContent();

	/**
	 * Places the window from the stored bounds; without stored bounds it gets its preferred size
	 * at a free place on the screen.
	 */
	public void setState(WindowBoundsKey state) {
		// The window is built and packed first, so getSize gives the preferred size that
		// computeBounds starts from.
		buildWindow();
		restoreBounds(state, computeBounds(getSize(), null));
	}

	/**
	 * The displayer that places dialogs on this window.
	 */
	public DialogDisplayer getDisplayer() {
		// Looked up on first use and kept until onClosed drops it; the next call looks it up
		// again.
		if (displayer == null) {
			displayer = FrameRegistry.INSTANCE.forFrame(this);
		}
		return displayer;
	}

	/**
	 * Marks the window's content as modified and not saved yet.
	 */
	public void setModified(boolean modified) {
		setWindowModified(modified);
	}

	public DialogHolder getWindowComponent() {
		return this;
	}

	public void displayWindow() {
		buildWindow();
		setVisible(true);
	}

	public void activate() {
		toFront();
	}

	public void release() {
		setVisible(false);
	}

	/**
	 * Runs when the window is initialized; by default it displays the window.
	 */
	protected void onAttached() {
		displayWindow();
	}

	/**
	 * Runs when the window becomes visible; by default it brings the window to the front.
	 */
	protected void onShow() {
		activate();
	}

	/**
	 * Runs when the window is hidden.
	 */
	protected void onHide() {
		release();
	}

	/**
	 * Runs once after the window is closed; drops the displayer of this window.
	 */
	protected void onClosed() {
		displayer = null;
	}

	/**
	 * Asked before the window closes; throw to keep it open.
	 */
	protected void checkClose() throws VetoException {
	}

	protected void onInitialize() {
		onAttached();
	}

	protected void disposeWindow() throws VetoException {
		// The check runs before disposal, so a veto leaves the window open and undisposed.
		checkClose();
		super.disposeWindow();
	}

	protected void onWindowClosed() {
		// The base class finishes closing first; the displayer is dropped only afterwards.
		super.onWindowClosed();
		onClosed();
	}

	protected void processComponentEvent(ComponentEvent event) {
		switch (event.getID()) {
		case ComponentEvent.COMPONENT_SHOWN:
			// By default this brings the window to the front each time it is shown.
			onShow();
			break;
		case ComponentEvent.COMPONENT_HIDDEN:
			onHide();
			break;
		}
		// The super call must still run so registered component listeners get the event.
		super.processComponentEvent(event);
	}

	/**
	 * Builds menu bar and content once, sized to their preferred size and centred on the parent.
	 */
	private void buildWindow() {
		// setState and displayWindow both call this; the flag keeps the content from being built
		// twice.
		if (built) {
			return;
		}
		built = true;
		// A null menu bar leaves the window without one.
		setJMenuBar(createMenuBar());
		JPanel panel = new JPanel(new BorderLayout());
		JComponent content = createContent();
		if (content != null) {
			panel.add(content, BorderLayout.NORTH);
		}
		panel.add(createPanel(), BorderLayout.CENTER);
		setContentPane(panel);
		pack();
		// With a null parent the window is centred on the screen.
		setLocationRelativeTo(parent);
	}
}
