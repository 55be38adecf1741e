/*
 * Draws a fixed 9x9 icon in three layers: a background square with clipped corners, a swatch built
 * once in the constructor, and a symbol that each subclass paints. The swatch holds a gradient in
 * two grays at alpha 30, which tints the background, plus a dark translucent outline. paintIcon
 * shifts the graphics to the icon origin and picks the symbol color from the component's enabled
 * state before it calls paintSymbol. Subclasses therefore draw in 0..8 coordinates with the color
 * already set.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.UIManager;

abstract class AbstractShapeIcon implements Icon{

    private final BufferedImage swatch;

    protected abstract void paintSymbol(Graphics2D g);

    protected AbstractShapeIcon(final int gradientYellow, final int gradientGreen){
        // ARGB keeps every pixel that is never painted transparent, so the background filled in
        // paintIcon shows through those pixels.
        this.swatch = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB); // SUPPRESS CHECKSTYLE MagicNumber
        Graphics2D cg = this.swatch.createGraphics();
        try{
            // Both gradient stops are neutral grays with alpha 30, so the swatch only lightens or
            // darkens whatever background is painted under it.
            cg.setPaint(ColorUtil.createGradientPaint(4, 4, 3, new Color(gradientYellow, gradientYellow, gradientYellow, 30), // SUPPRESS CHECKSTYLE MagicNumber
                                                      new Color(gradientGreen, gradientGreen, gradientGreen, 30), // SUPPRESS CHECKSTYLE MagicNumber
                                                      false));
            // The 7x7 fill leaves a one-pixel margin on every side, where the outline lines are
            // drawn.
            cg.fillRect(1, 1, 7, 7); // SUPPRESS CHECKSTYLE MagicNumber
            cg.setColor(new Color(0, 0, 0, 80)); // SUPPRESS CHECKSTYLE MagicNumber
            ColorUtil.drawHorizontalLine(cg, 1, 0, 7); // SUPPRESS CHECKSTYLE MagicNumber
            ColorUtil.drawHorizontalLine(cg, 1, 8, 7); // SUPPRESS CHECKSTYLE MagicNumber
            ColorUtil.drawVerticalLine(cg, 0, 1, 7); // SUPPRESS CHECKSTYLE MagicNumber
            ColorUtil.drawVerticalLine(cg, 8, 1, 7); // SUPPRESS CHECKSTYLE MagicNumber
        }finally{
            // The finally block disposes the swatch's graphics even if one of the drawing calls
            // throws.
            cg.dispose();
        }
    }

    public void paintIcon(Component component, Graphics g, int x, int y){
        // Throws ClassCastException if the caller passes a Graphics that is not a Graphics2D.
        Graphics2D g2d = (Graphics2D)g;
        // After the translation, the icon and paintSymbol use coordinates 0..8. The finally block
        // undoes it so the caller's graphics is not left shifted, even if paintSymbol throws.
        g2d.translate(x, y);
        try{
            // A component without a background still gets an opaque white base under the
            // translucent swatch.
            if(component.getBackground() != null){
                g2d.setColor(component.getBackground());
            }
            else{
                g2d.setColor(Color.WHITE);
            }
            // The three rectangles cover rows 0 to 8 and leave out the four corner pixels, so the
            // base square has clipped corners.
            g2d.fillRect(1, 0, 7, 1); // SUPPRESS CHECKSTYLE MagicNumber
            g2d.fillRect(0, 1, 9, 7); // SUPPRESS CHECKSTYLE MagicNumber
            g2d.fillRect(1, 8, 7, 1); // SUPPRESS CHECKSTYLE MagicNumber
            g2d.drawImage(this.swatch, 0, 0, component);
            // The color set here is the one paintSymbol inherits.
            if(component.isEnabled()){
                g2d.setColor(UIManager.getColor("controlText"));
            }
            else{
                g2d.setColor(UIManager.getColor("controlShadow"));
            }
            paintSymbol(g2d);
        }finally{
            g2d.translate(-x, -y);
        }
    }

    /**
     * Must match the 9x9 swatch and the 9x9 area covered by paintIcon.
     */
    public int getIconWidth(){
        return 9; // SUPPRESS CHECKSTYLE MagicNumber
    }

    public int getIconHeight(){
        return 9; // SUPPRESS CHECKSTYLE MagicNumber
    }
    
}
