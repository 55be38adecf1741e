package calmelio;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

public final class LicenseViewer
{
  //~ Static fields/initializers ---------------------------------------------------------------------------------------

  static Class productInfoClass;

  //~ Methods ----------------------------------------------------------------------------------------------------------

  /**
   * Creates the license viewer dialog.
   *
   * @return the dialog or  <code>null</code> when the license file cannot be loaded
   */
  public static ViewerDialog loadLicenseDialog()
  {
    // The class is looked up once and cached. Only its resource lookup is used.
    Class cls = productInfoClass;

    if (cls == null)
    {
      cls = new ProductInfo[0].getClass().getComponentType();
      productInfoClass = cls;
    }

    // An absolute name, resolved from the classpath root. The method returns null when the file is
    // missing or unreadable.
    URL url = cls.getResource("/license.html");

    if (url == null)
    {
      return null;
    }

    try
    {
      JEditorPane pane = new JEditorPane();

      pane.setEditable(false);

      // On the event thread the page is set without waiting, since blocking this thread would hold
      // up the UI.
      if (SwingUtilities.isEventDispatchThread())
      {
        pane.setPage(url);
      }
      else
      {
        // off the event thread, wait until the page has been loaded
        Signal initDone = new Signal(false);
        pane.addPropertyChangeListener("page", new PropertyRefreshListener(initDone));
        pane.setPage(url);
        initDone.await();
      }

      // The dialog has a fixed size of 450 x 200.
      ViewerDialog licenseDlg = ViewerDialog.create(pane, new Dimension(450, 200));
      return licenseDlg;
    }
    catch (IOException ex)
    {
      return null;
    }
  }
}
