/*
 * Paints a separator as two horizontal lines across the component's full width, first in the
 * foreground color and then in the background color. It installs only the separator colors and
 * reports a preferred size of width 0 and height 4.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

public final class ThinSeparatorUI extends BasicSeparatorUI {

    /**
     * Returns a new UI instance on each call, following the static createUI factory that Swing
     * looks up for a UI class.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ThinSeparatorUI();
    }
    
    protected void installDefaults(JSeparator s) {
        LookAndFeel.installColors(s, "Separator.background", "Separator.foreground"); //$NON-NLS-2$ //$NON-NLS-1$
    }
    
    public void paint(Graphics g, JComponent c) {
        Dimension size = c.getSize();
        int insetsLeft = 0;
        int width = size.width - 0;
        
        g.setColor(c.getForeground());
        ColorUtil.drawHorizontalLine(g, 0, 1, width);
        
        g.setColor(c.getBackground());
        ColorUtil.drawHorizontalLine(g, 0, 2, width);  
    }

    public Dimension getPreferredSize(JComponent c) {
        return new Dimension(0, 2 + 2);
    }
}
