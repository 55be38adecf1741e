package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Base of the application main window. Subclasses supply the content, menu bar and toolbar;
 * {@link #buildFrame()} assembles them. Closing asks {@link #confirmClose(boolean)} first and
 * then runs {@link #shutdown()}.
 */
public abstract class BaseFrame extends ManagedWindow {

	protected BaseFrame(String title) {
		super();
		setTitle(title);
	}

	/**
	 * Assembles the window from the hooks; call once, at the end of the subclass constructor.
	 */
	protected final void buildFrame() {
		setJMenuBar(buildMenuBar());
		JPanel panel = new JPanel(new BorderLayout());
		JComponent toolbar = buildToolbar();
		if (toolbar != null) {
			panel.add(toolbar, BorderLayout.NORTH);
		}
		panel.add(buildContent(), BorderLayout.CENTER);
		setContentPane(panel);
		// initWindow runs after the content pane is set and before pack, so components it adds or
		// resizes count toward the packed size.
		initWindow();
		pack();
		// Runs after pack, so the default keeps the packed preferred size; an override replaces it
		// and the window is then centred on the screen.
		setSize(computePreferredSize());
		setLocationRelativeTo(null);
	}

	protected abstract JComponent buildContent();

	/**
	 * The menu bar of the window, or <b>null</b> for none.
	 */
	protected JMenuBar buildMenuBar() {
		return null;
	}

	/**
	 * The toolbar of the window, or <b>null</b> for none.
	 */
	protected JComponent buildToolbar() {
		return null;
	}

	/**
	 * Called once the content is set, before the window is sized.
	 */
	protected void initWindow() {
	}

	protected Dimension computePreferredSize() {
		return getPreferredSize();
	}

	/**
	 * Whether the window may close.
	 *
	 * @param exiting whether the whole application is about to exit
	 */
	public boolean confirmClose(boolean exiting) {
		return true;
	}

	/**
	 * Releases the window once closing was confirmed.
	 */
	protected void shutdown() {
		dispose();
	}

	protected void disposeWindow() throws VetoException {
		// A refusal throws VetoException and leaves the window open; shutdown runs only after
		// confirmation.
		if (!confirmClose(false)) {
			throw new VetoException();
		}
		shutdown();
	}
}
