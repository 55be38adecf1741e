/*
 * Viewport UI that lets the view's own UI paint the viewport background. On each update, if the
 * viewport is opaque and its view's UI object is a ViewportBackgroundPainter, that painter draws
 * the background in place of the default behaviour; a change listener is attached on install and
 * removed on uninstall.
 */
package calmelio;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicViewportUI;

public final class CustomViewportUI extends BasicViewportUI {

  private final ChangeListener scrollListener;

  /**
   * Static factory in the form Swing's UIManager uses to create a UI per component; each call
   * returns a new instance.
   */
  public static ComponentUI createUI( final JComponent c ) {
    return new CustomViewportUI();
  }

  public CustomViewportUI() {
    scrollListener = new ViewportChangeListener( this );
  }

  public void installUI( final JComponent component ) {
    super.installUI( component );
    JViewport viewport = ( JViewport )component;
    // The listener stays attached until uninstallUI removes it, before the superclass cleanup
    // runs.
    viewport.addChangeListener( scrollListener );
  }

  public void uninstallUI( final JComponent component ) {
    JViewport viewport = ( JViewport )component;
    viewport.removeChangeListener( scrollListener );
    super.uninstallUI( component );
  }

  public void update( final Graphics g, final JComponent component ) {
    JViewport viewport = ( JViewport )component;
    ViewportBackgroundPainter customUI = getCustomUI( viewport );
    // The painter path does not call super.update, so the painter is responsible for the whole
    // background.
    if( customUI != null ) {
      customUI.paintBackground( g, viewport );
    } else {
      super.update( g, component );
    }
  }

  private ViewportBackgroundPainter getCustomUI( final JViewport viewport ) {
    ViewportBackgroundPainter result = null;
    // Non-opaque viewports and viewports without a view always take the default path.
    if( viewport.isOpaque() ) {
      Component content = viewport.getView();
      if( content != null ) {
        // The view's UI is fetched by invoking getUI through ReflectionUtils, so any view class
        // with that method can take part.
        Object componentUI = ReflectionUtils.invoke( content,
                                                       "getUI",
                                                       null );
        if( componentUI instanceof ViewportBackgroundPainter ) {
          result = ( ViewportBackgroundPainter )componentUI;
        }
      }
    }
    return result;
  }

  /**
   * Gives other classes in the package access to the private lookup.
   */
  static ViewportBackgroundPainter getCustomUIOf( final CustomViewportUI ui,
                                                  final JViewport viewport )
  {
    return ui.getCustomUI( viewport );
  }
}
