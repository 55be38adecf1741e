/*
 * Shared border for scroll bars that draws a one-pixel line in a track color along the left edge
 * of a vertical bar or the top edge of a horizontal one, with insets matching that line. It
 * implements UIResource, which marks it as set by the look and feel rather than by the
 * application.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

final class ScrollBarTrackBorder implements Border, UIResource {

  private static Border instance;

  private Color trackColor;

  public static Border getInstance() {
    // Lazily created single instance handed to every caller.
    if( instance == null ) {
      instance = new ScrollBarTrackBorder();
    }
    return instance;
  }

  private ScrollBarTrackBorder() {
  }

  public boolean isBorderOpaque() {
    return true;
  }

  public void paintBorder( final Component c,
                           final Graphics graphics,
                           final int x,
                           final int y,
                           final int width,
                           final int height )
  {
    // Only scroll bars are supported; any other component fails the cast.
    JScrollBar bar = ( JScrollBar )c;
    // The color is derived from the ScrollBar.track default on the first paint and kept for all
    // later paints.
    if( trackColor == null ) {
      Color defaultTrackColor = UIManager.getColor( "ScrollBar.track" );
      trackColor = ColorUtil.adjust( defaultTrackColor, 1.0, 0.95 );
    }
    graphics.setColor( trackColor );
    if( bar.getOrientation() == JScrollBar.VERTICAL ) {
      ColorUtil.drawVerticalLine( graphics, x, y, height + 1 );
    } else {
      ColorUtil.drawHorizontalLine( graphics, x, y, width + 1 );
    }
  }

  public Insets getBorderInsets( final Component c ) {
    Insets result;
    // One pixel is reserved on the side where the line is drawn: left for vertical bars, top for
    // horizontal ones.
    if( ( ( JScrollBar )c ).getOrientation() == JScrollBar.VERTICAL ) {
      result = new Insets( 0, 1, 0, 0 );
    } else {
      result = new Insets( 1, 0, 0, 0 );
    }
    return result;
  }
}
