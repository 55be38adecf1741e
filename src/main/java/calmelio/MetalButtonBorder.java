package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * A button border for the metal look-and-feel that is painted from
 * a sprite sheet of pre-rendered cells.
 *
 */
final class MetalButtonBorder
implements Border,
UIResource
{
    /**
     * The insets for this border instance.
     */
    private static final Insets INSETS = new Insets( 3, 3, 3, 3 );

    /**
     * The shared border instance.
     */
    static private Border instance;


    /**
     * The width of a single button cell.
     */
    private final int cellWidth;

    /**
     * The height of a single button cell.
     */
    private final int cellHeight;

    /**
     * The sprite sheet containing all button cells.
     */
    private final SpriteSheet sprites;



    /**
     * Returns the shared button border, created on first use.
     *
     * @return  the button border instance
     */
    public static Border getBorder()
    {
        // Lazy creation is unsynchronized, so this relies on being called from one thread.
        if ( instance == null )
        {
            // The -1 right inset widens the painted area by one pixel; the margin border outside
            // adds the button's own margin.
            instance =
                    new BorderUIResource.CompoundBorderUIResource
                    (
                        new CompoundBorder
                        (
                            new EmptyBorder
                            (
                                0, 0, 0, -1
                            ),
                            new MetalButtonBorder()
                        ),
                        new BasicBorders.MarginBorder()
            );
        }

        return instance;
    }



    /**
     * Creates a new button border and renders its cells.
     */
    private MetalButtonBorder()
    {
        super();

        // The cells are 11 by 11 pixels, so the sheet is 88 pixels wide; cell n starts at x = 11 *
        // n.
        this.cellWidth  = 11;
        this.cellHeight = 11;

        BufferedImage image = new BufferedImage
        (
            cellWidth * 8, cellHeight, BufferedImage.TYPE_INT_ARGB
        );

        Graphics2D g = image.createGraphics();

        try
        {
            // the eight cells are painted side by side
            setCellClip( g ); paintNormal( g );

            // Each translate shifts by one cell width and accumulates, and the clip keeps a
            // painter from spilling into the next cell.
            g.translate( cellWidth, 0 );
            setCellClip( g ); paintPressed( g );

            g.translate( cellWidth, 0 );
            setCellClip( g ); paintDisabled( g );

            g.translate( cellWidth, 0 );
            setCellClip( g ); paintDisabledSelected( g );

            g.translate( cellWidth, 0 );
            setCellClip( g ); paintRollover( g );

            g.translate( cellWidth, 0 );
            setCellClip( g ); paintArmed( g );

            g.translate( cellWidth, 0 );
            setCellClip( g ); paintPrimaryShadow( g );

            g.translate( cellWidth, 0 );
            setCellClip( g ); paintPrimary( g );
        }
        finally
        {
            g.dispose();
        }

        // Writing the sheet to a PNG file happens only when this system property is true, and a
        // failed write is ignored.
        if ( Boolean.getBoolean( "q.metal.button.border.save" ) )
        {
            try
            {
                ImageIO.write( image, "png", new File(
                    "metal.button.border.png" ) );
            }
            catch ( IOException ex )
            {
                // saving the image is optional
            }
        }

        // The two 5s are passed to the sprite sheet along with each cell's size.
        this.sprites = new SpriteSheet( image, cellWidth, cellHeight, 5, 5 );
    }



    /**
     * Paints the border on the specified Graphics.
     *
     * @param   component   the Component whose border should be painted
     *
     * @param   graphics    the graphics object of the component to paint on
     *
     * @param   x       the x coordinate of the rectangle to paint
     *
     * @param   y       the y coordinate of the rectangle to paint
     *
     * @param   width   the width of the rectangle to paint
     *
     * @param   height  the height of the rectangle to paint
     */
    public void paintBorder
        (
            Component component,
            Graphics  graphics,
            int       x,
            int       y,
            int       width,
            int       height
            )
    {
        // The cast requires the border to be installed only on AbstractButton components.
        AbstractButton button     = ( AbstractButton )component;
        ButtonModel    buttonMode = button.getModel();

        if ( buttonMode.isEnabled() )
        {
            if ( buttonMode.isPressed() && buttonMode.isArmed() )
            {
                paintCell( graphics, button, 1, x, y, width, height );
            }
            else if ( button.isRolloverEnabled() )
            {
                // Rollover-enabled buttons paint nothing in the normal state.
                if ( buttonMode.isRollover() )
                {
                    // rollover
                    paintCell( graphics, button, 4, x, y, width, height );
                }
                else if ( buttonMode.isSelected() )
                {
                    // normal but selected
                    paintCell( graphics, button, 3, x, y, width, height );
                }
            }
            else if ( button instanceof JButton &&
                    ( (JButton)button ).isDefaultButton() )
            {
                // default button
                paintCell( graphics, button, 0, x, y, width, height );
                // Default buttons stack the normal cell, the primary-shadow overlay and, when
                // armed, the primary overlay.
                paintCell( graphics, button, 6, x, y, width, height );

                // armed default button
                if ( buttonMode.isArmed() )
                {
                    paintCell( graphics, button, 7, x, y, width, height );
                }
            }
            else
            {
                // normal buttons
                paintCell( graphics, button, 0, x, y, width, height );

                // armed button
                if ( buttonMode.isArmed() )
                {
                    paintCell( graphics, button, 7, x, y, width, height );
                }
                else
                {
                    paintCell( graphics, button, 5, x, y, width, height );
                }
            }
        }
        else if ( buttonMode.isSelected() || !button.isRolloverEnabled() )
        {
            paintCell( graphics, button, 2, x, y, width, height );
        }
    }


    /**
     * Returns whether or not the border is opaque.
     *
     * @return  false
     */
    public boolean isBorderOpaque()
    {
        return false;
    }


    /**
     * Returns the insets of this border.
     *
     * @param   component   the component for which these insets apply
     *
     * @return  the insets for this component when painting the border
     */
    public Insets getBorderInsets( Component component )
    {
        // The same Insets instance is shared by every caller, so it must not be changed.
        return INSETS;
    }



    /**
     * Sets the graphics context clipping area to a single button cell.
     *
     * @param   graphics   the graphics context to set the clip region on
     */
    private void setCellClip( Graphics2D graphics )
    {
        graphics.setClip( new Rectangle( 0, 0, cellWidth, cellHeight ) );
    }



    /**
     * Paints a single button frame cell using the internal sprite sheet.
     *
     * @param   graphics    the graphics context to use for the display
     *
     * @param   component   the component to paint the button onto
     *
     * @param   cell        the cell number
     *
     * @param   x           the x coordinate of the button
     *
     * @param   y           the y coordinate of the button
     *
     * @param   width       the width of the button, in pixels
     *
     * @param   height      the height of the button, in pixels
     */
    private void paintCell
        (
            Graphics  graphics,
            Component component,
            int       cell,
            int       x,
            int       y,
            int       width,
            int       height
            )
    {
        // The translation is undone in finally so a paint failure leaves the caller's graphics
        // unshifted.
        graphics.translate( x, y );

        try
        {
            sprites.paint
            (
                graphics,
                cell * cellWidth, 0,
                width, height,
                component
            );
        }
        finally
        {
            graphics.translate( -x, -y );
        }
    }




    /**
     * Paints the bevel of a button.
     *
     * @param   g       the graphics object to use
     * @param   top     the top highlight color
     * @param   bottom  the bottom highlight color
     */
    private void paintBevel( Graphics2D g, Color top, Color bottom )
    {
        // Alpha 80 of 255 gives a translucent highlight over the outline.
        g.setColor( ColorUtil.withAlpha( top, 80 ) );
        RoundRectPainter.fillRoundRect
        (
            g, 1, 1, cellWidth - 1, cellHeight - 1, 2
        );

        g.setColor( ColorUtil.withAlpha( bottom, 60 ) );
        RoundRectPainter.drawRoundRect
        (
            g, 0, 0, cellWidth - 2, cellHeight - 2, 2
        );
    }



    /**
     * Paints the edges of a button.
     *
     * @param   g            the graphics object to use
     * @param   leftTop      the color of the outer frame
     * @param   rightTop     the color of the inner frame
     * @param   leftBottom   the color of the inner fill
     * @param   rightBottom  the color of the outer fill
     */
    private void paintEdges
        (
            Graphics2D g,
            Color      leftTop,
            Color      rightTop,
            Color      leftBottom,
            Color      rightBottom
            )
    {
        g.setColor( leftTop );
        RoundRectPainter.drawRoundRect
        (
            g, 2, 2, cellWidth - 3, cellHeight - 3, 1
        );
        g.setColor( rightTop );
        RoundRectPainter.drawRoundRect
        (
            g, 3, 3, cellWidth - 5, cellHeight - 5, 0
        );

        g.setColor( leftBottom );
        RoundRectPainter.fillRoundRect
        (
            g, 4, 4, cellWidth - 4, cellHeight - 4, 0
        );

        g.setColor( rightBottom );
        RoundRectPainter.fillRoundRect
        (
            g, 2, 2, cellWidth - 3, cellHeight - 3, 1
        );
    }



    /**
     * Paints a button cell for a normal button.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintNormal( Graphics2D g )
    {
        g.setColor( MetalLookAndFeel.getControlDarkShadow() );
        RoundRectPainter.drawRoundRectEdged
        (
            g, 1, 1, cellWidth - 2, cellHeight - 2, 2, true
        );

        ColorUIResource control   = MetalLookAndFeel.getControl();
        Color           highlight = ColorUtil.adjust( control, 1.0, 1.2 );
        Color           darkShade = ColorUtil.adjust( control, 1.0, 0.8 );

        paintBevel( g, highlight, darkShade );
    }



    /**
     * Paints a button cell for a pressed button.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintPressed( Graphics2D g )
    {
        g.setColor( MetalLookAndFeel.getControlDarkShadow() );
        RoundRectPainter.drawRoundRectEdged
        (
            g, 1, 1, cellWidth - 2, cellHeight - 2, 2, true
        );

        ColorUIResource control   = MetalLookAndFeel.getControl();
        Color           highlight = ColorUtil.adjust( control, 1.0, 1.2 );
        Color           darkShade = ColorUtil.adjust( control, 1.0, 0.8 );

        paintBevel( g, highlight, darkShade );

        paintEdges
        (
            g,
            ColorUtil.withAlpha( darkShade, 80 ),
            ColorUtil.withAlpha( darkShade, 60 ),
            ColorUtil.withAlpha( highlight, 80 ),
            ColorUtil.withAlpha( highlight, 120 )
        );
    }



    /**
     * Paints a button cell for a disabled button.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintDisabled( Graphics2D g )
    {
        g.setColor( MetalLookAndFeel.getControlShadow() );
        RoundRectPainter.drawRoundRectEdged
        (
            g, 1, 1, cellWidth - 2, cellHeight - 2, 2, true
        );
    }



    /**
     * Paints a button cell for a disabled but selected button.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintDisabledSelected( Graphics2D g )
    {
        g.setColor( MetalLookAndFeel.getControlShadow() );
        RoundRectPainter.drawRoundRectEdged
        (
            g, 1, 1, cellWidth - 2, cellHeight - 2, 2, true
        );
    }



    /**
     * Paints a button cell for a rollover button.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintRollover( Graphics2D g )
    {
        g.setColor( MetalLookAndFeel.getControlShadow() );
        RoundRectPainter.drawRoundRectEdged
        (
            g, 1, 1, cellWidth - 2, cellHeight - 2, 2, true
        );

        ColorUIResource lighter = MetalLookAndFeel.getControlHighlight();
        ColorUIResource darker  = MetalLookAndFeel.getControlShadow();

        paintEdges
        (
            g,
            ColorUtil.withAlpha( lighter, 120 ),
            ColorUtil.withAlpha( lighter, 80 ),
            ColorUtil.withAlpha( darker,  40 ),
            ColorUtil.withAlpha( darker,  60 )
        );
    }



    /**
     * Paints the overlay cell that is used for enabled normal buttons
     * that are not armed.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintArmed( Graphics2D g )
    {
        ColorUIResource control   = MetalLookAndFeel.getControl();
        Color           highlight = ColorUtil.adjust( control, 1.0, 1.2 );
        Color           darkShade = ColorUtil.adjust( control, 1.0, 0.8 );

        paintEdges
        (
            g,
            ColorUtil.withAlpha( highlight, 120 ),
            ColorUtil.withAlpha( highlight, 80 ),
            ColorUtil.withAlpha( darkShade, 60 ),
            ColorUtil.withAlpha( darkShade, 80 )
        );
    }


    /**
     * Paints the overlay cell for a default button.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintPrimaryShadow( Graphics2D g )
    {
        ColorUIResource control   = MetalLookAndFeel.getPrimaryControlShadow();
        Color           highlight = ColorUtil.adjust( control, 1.0, 1.2 );
        Color           darkShade = ColorUtil.adjust( control, 1.2, 0.8 );

        paintEdges
        (
            g,
            ColorUtil.withAlpha( highlight, 100 ),
            ColorUtil.withAlpha( highlight, 120 ),
            ColorUtil.withAlpha( darkShade, 120 ),
            ColorUtil.withAlpha( darkShade, 100 )
        );
    }


    /**
     * Paints the overlay cell for an armed button.
     *
     * @param   g   the graphics context to use for the display
     */
    private void paintPrimary( Graphics2D g )
    {
        ColorUIResource control   = MetalLookAndFeel.getPrimaryControl();
        Color           highlight = ColorUtil.adjust( control, 1.0, 1.2 );
        Color           darkShade = ColorUtil.adjust( control, 1.2, 0.8 );

        paintEdges
        (
            g,
            ColorUtil.withAlpha( highlight, 100 ),
            ColorUtil.withAlpha( highlight, 120 ),
            ColorUtil.withAlpha( darkShade, 120 ),
            ColorUtil.withAlpha( darkShade, 100 )
        );

    }

}
