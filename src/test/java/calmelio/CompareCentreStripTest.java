/*
 * Checks the strip between the two panes of the compare window. The test imports a three-line
 * file, checks it out with plain cvs and points CVS/Root at the pserver. It changes the middle
 * line, opens Query|Compare and waits until the view reports one change. It then paints the strip
 * into an image and compares the pixel beside the changed line with the pixel beside an unchanged
 * one. Last, it clicks the strip at the changed line and checks that both carets move to that
 * line.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.change;
import static calmelio.MainWindowFixture.write;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The strip between the two panes of the compare window (Query|Compare) draws the connections
 * of the changes.
 */
public class CompareCentreStripTest {
	private LocalCvsServer server;
	private MainWindowFixture window;

	/**
	 * Closes the window if the test opened one, then stops the server.
	 */
	@After
	public void close() throws Exception {
		if (window != null) {
			window.close();
		}
		server.close();
	}

	@Test
	public void theStripConnectsAChangedLineOfBothSidesAndAClickPutsTheCaretsThere() throws Exception {
		server = new LocalCvsServer("tester", "s3cret");
		File settings = MainWindowFixture.settings(server);
		MainWindowFixture.cvsImport(server, new String[] {"a.txt", "one\ntwo\nthree\n"});
		File parent = server.newFolder("wcs");
		server.cvs(parent, new String[] {"checkout", "-d", "wc", "mod"});
		File wc = new File(parent, "wc");
		// The checkout was made with plain cvs; rewriting CVS/Root makes the application reach the
		// repository through the pserver on the server's port.
		write(new File(wc, "CVS/Root"), ":pserver:tester@127.0.0.1:" + server.getPort() + server.getRepository() + "\n");
		change(new File(wc, "a.txt"), "one\nTWO\nthree\n");

		window = MainWindowFixture.open(settings, wc);
		window.select(new String[] {"a.txt"});
		window.pick("Query", "Compare");
		final List windows = window.getFrame().getApplication().getDocumentWindows();
		// Waits for exactly one compare window whose content model reports one change.
		MainWindowFixture.waitUntil("the change", new MainWindowFixture.Check() {
			public boolean holds() {
				if (windows.size() != 1) {
					return false;
				}
				PaneSettings content = (PaneSettings) ((DocumentWindow) windows.get(0)).getView().getContentModel();
				return content != null && content.getChangeCount() == 1;
			}
		});
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				MergeView view = ((DocumentWindow) windows.get(0)).getView();
				JComponent strip = view.getCenterStrip();
				// The strip is painted into an image of its own size so single pixels can be read.
				BufferedImage image = new BufferedImage(strip.getWidth(), strip.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics g = image.getGraphics();
				strip.paint(g);
				g.dispose();
				// Pixels are sampled in the middle of the strip's width.
				int x = strip.getWidth() / 2;
				// Line 1 is changed on both sides, line 0 is not.
				int changed = middleOf(view.getRightEditor(), 1, strip);
				assertEquals(FancyHighlighter.CHANGED.getRGB(), image.getRGB(x, changed));
				assertEquals(strip.getBackground().getRGB(), image.getRGB(x, middleOf(view.getRightEditor(), 0, strip)));

				view.getLeftEditor().setCaretPosition(0);
				view.getRightEditor().setCaretPosition(0);
				// A single left click at the same point that showed the change colour.
				strip.dispatchEvent(new MouseEvent(strip, MouseEvent.MOUSE_CLICKED, 0, 0, x, changed, 1, false,
						MouseEvent.BUTTON1));
				assertEquals(1, view.getLeftEditor().getCaretLine());
				assertEquals(1, view.getRightEditor().getCaretLine());
			}
		});
	}

	/**
	 * Maps the start of the line to the editor's view, takes the rectangle's vertical middle and
	 * converts it to strip coordinates. It asserts that the point lies inside the strip.
	 */
	private static int middleOf(DiffEditor editor, int line, JComponent strip) {
		try {
			Rectangle r = editor.modelToView(editor.getDocument().getDefaultRootElement().getElement(line).getStartOffset());
			Point p = SwingUtilities.convertPoint(editor, 0, r.y + r.height / 2, strip);
			assertTrue(p.y > 0 && p.y < strip.getHeight());
			return p.y;
		} catch (javax.swing.text.BadLocationException e) {
			// A bad offset fails the test instead of being passed on as a checked exception.
			throw new AssertionError(e);
		}
	}
}
