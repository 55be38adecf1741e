package calmelio;

import com.sun.java.swing.plaf.windows.WindowsRadioButtonUI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Windows radio button UI which paints the focus only for enabled buttons.
 */
public class CustomRadioButtonUI extends WindowsRadioButtonUI
{

    /** The single instance of this class. */
    private static final CustomRadioButtonUI instance
        = new CustomRadioButtonUI();

    /**
     * Whether the component currently painted is enabled.
     */
    private boolean componentEnabled;


    /**
     * Creates a UI delegate for a radio button.
     */
    public static ComponentUI createUI(JComponent object)
    {
        // One shared delegate serves every radio button, so per-paint state lives in a field.
        return instance;
    }


    /**
     * Paints the specified component.
     */
    public synchronized void paint(Graphics graphics, JComponent component)
    {
        // store enabled state
        componentEnabled = component.isEnabled();

        super.paint(graphics, component);
    }


    /**
     * Shows dotted border only if the component is enabled.
     */
    protected void paintFocus(Graphics graphics, Rectangle rectangle, Dimension invalid)
    {
        if (!componentEnabled)
        {
            // do no paint if disabled
            return;
        }

        // set color
        graphics.setColor(getFocusColor());

        // paint dotted border
        DottedBorder.paintDots(
            graphics,
            rectangle.x - 2, rectangle.y - 1,
            rectangle.width + 2, rectangle.height + 2);
    }
}
