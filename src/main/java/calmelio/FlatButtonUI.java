/*
 * Metal button look that fills a flat rounded background chosen from the button model and draws a
 * dotted focus ring. One shared instance serves every button, and per-button behaviour comes from
 * the listeners it installs. paint fills the background first and then lets the Metal UI draw text
 * and icon; paintButtonPressed is empty, so Metal adds no pressed fill over it. Sizes start from
 * the basic preferred size, with text-only buttons at least 85 pixels wide, and are adjusted by an
 * HTML view's spans.
 */
package calmelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

/**
 * Button UI which paints a flat background according to the button state.
 * <p/>
 * FlatButton also provides some abstraction to paint the background of flat buttons for e.g. toggle buttons.
 * <p/>
 * Text-only buttons get a minimum width of 85 pixels.
 */
public class FlatButtonUI extends MetalButtonUI {
  // UI registration methods

  private static final FlatButtonUI instance = new FlatButtonUI();

  /**
   * The component is ignored; every button shares the same stateless UI object.
   */
  public static ComponentUI createUI( final JComponent component ) {
    return instance;
  }

  /**
   * Static so that other flat components can paint the same background. prefix selects the
   * UIManager key for the pressed colour; for example, prefix Button. reads Button.select.
   */
  public static void paintButtonBackground( final AbstractButton button, final Graphics2D graphics, final String prefix ) {
    if ( !button.isContentAreaFilled() ) {
      return;
    }
    final ButtonModel model = button.getModel();
    final Dimension size = button.getSize();
    // Armed and pressed is checked before selected, so a selected button that is being pressed
    // shows the select colour; a disabled selected button gets no fill at all.
    if ( model.isArmed() && model.isPressed() ) {
      paintBackground( UIManager.getColor( prefix + "select" ), graphics, size );
    }
    else if ( model.isSelected() ) {
      if ( model.isEnabled() ) {
        paintBackground( getSelectedColor(), graphics, size );
      }
    }
    else {
      // For an enabled, unselected button, armed but not pressed gets the pressed colour, and a
      // button without rollover always gets it; an idle button with rollover enabled stays
      // unfilled.
      if ( model.isEnabled() ) {
        if ( model.isArmed() && !model.isPressed() ) {
          paintBackground( getPressedColor(), graphics, size );
        }
        else if ( !button.isRolloverEnabled() ) {
          paintBackground( getPressedColor(), graphics, size );
        }
      }
    }
  }

  /**
   * Derived from the Metal control colour through ColorUtil.adjust with factors 0.5 and 1.05; the
   * selected colour uses 0.7 and 1.3.
   */
  protected static Color getPressedColor() {
    return ColorUtil.adjust( MetalLookAndFeel.getControl(), 0.5, 1.05 );
  }

  /**
   * Created once per UI object; since createUI hands out the shared instance, this same listener
   * is added to every button that uses it.
   */
  private final PropertyChangeListener pressListener = new ButtonPropertyListener( this );

  protected void installListeners( final AbstractButton button ) {
    super.installListeners( button );
    button.addPropertyChangeListener( pressListener );
  }

  /**
   * Removed before the superclass uninstall, which reverses the install order.
   */
  protected void uninstallListeners( final AbstractButton button ) {
    button.removePropertyChangeListener( pressListener );
    super.uninstallListeners( button );
  }

  /**
   * Replaces the basic mouse and key listener with a FlatButtonListener for this button.
   */
  protected BasicButtonListener createButtonListener( final AbstractButton button ) {
    return new FlatButtonListener( button );
  }

  /**
   * Narrows the preferred width by the amount an HTML view can shrink; for example, a preferred
   * span of 120 and a minimum span of 80 give 40 pixels less. Height is unchanged, and the float
   * result is truncated into the int width.
   */
  public Dimension getMinimumSize( final JComponent component ) {
    final Dimension size = getPreferredSize( component );
    final View v = ( View ) component.getClientProperty( "html" );
    if ( v != null ) {
      size.width -= ( v.getPreferredSpan( View.X_AXIS ) - v.getMinimumSpan( View.X_AXIS ) );
    }
    return size;
  }

  public Dimension getPreferredSize( final JComponent component ) {
    final AbstractButton button = ( AbstractButton ) component;
    final Dimension size = BasicGraphicsUtils.getPreferredButtonSize( button, button.getIconTextGap() );
    // Detect the text-only case.
    if ( hasTextOnly( button ) ) {
      // For example, a text-only button that measures 60 pixels wide reports 85, while one of 100
      // stays at 100; buttons with an icon keep their measured width.
      size.width = Math.max( size.width, 85 );
    }
    return size;
  }

  /**
   * Widens by the gap between the HTML view's maximum and preferred spans; without an HTML view,
   * the maximum size equals the preferred size.
   */
  public Dimension getMaximumSize( final JComponent component ) {
    final Dimension size = getPreferredSize( component );
    final View v = ( View ) component.getClientProperty( "html" );
    if ( v != null ) {
      size.width += ( v.getMaximumSpan( View.X_AXIS ) - v.getPreferredSpan( View.X_AXIS ) );
    }
    return size;
  }

  protected void paintButtonPressed( final Graphics graphics, final AbstractButton abstractButton ) {
    // Don't paint anything.
  }

  /**
   * The background goes first so that Metal's icon, text and focus painting land on top of it.
   */
  public void paint( final Graphics graphics, final JComponent component ) {
    paintButtonBackground( ( AbstractButton ) component, ( Graphics2D ) graphics, getPropertyPrefix() );
    super.paint( graphics, component );
  }


  /**
   * The view, text and icon rectangles are ignored; the ring is placed from the button size alone.
   */
  protected void paintFocus( final Graphics graphics, final AbstractButton button, final Rectangle viewRect, final Rectangle textRect, final Rectangle iconRect ) {
    if ( !button.isEnabled() ) {
      return;
    }
    paintFocusBorder( graphics, button );
  }

  // helper methods

  protected final void paintFocusBorder( final Graphics graphics, final AbstractButton button ) {
    // Checked here as well, so callers other than paintFocus also skip disabled buttons.
    if ( !button.isEnabled() ) {
      return;
    }
    graphics.setColor( getFocusColor() );
    final Dimension size = button.getSize();
    // Passes 3 and 3 as the origin and the size minus 7 in each direction; for example, a 100 by
    // 30 button gives 93 and 23.
    DottedBorder.paintDots( graphics, 3, 3, size.width - 7, size.height - 7 );
  }

  private boolean hasTextOnly( final AbstractButton button ) {
    final String text = button.getText();
    return text != null && text.length() > 0 && button.getIcon() == null;
  }

  private static void paintBackground( final Color color, final Graphics2D graphics, final Dimension size ) {
    graphics.setColor( color );
    // Leaves a 1-pixel margin on every side and passes 2 as the corner value.
    ShapePainter.fillRoundRect( graphics,
             1, 1,
             size.width - 2, size.height - 2,
             2 );
  }

  private static Color getSelectedColor() {
    return ColorUtil.adjust( MetalLookAndFeel.getControl(), 0.7, 1.3 );
  }
}
