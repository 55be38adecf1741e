package calmelio;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JPanel;

/**
 * A gradient panel.
 */
final class GradientPanel
        extends JPanel {
    /**
     * Whether the gradient should be used.
     */
    private boolean gradient;

    /**
     * Creates a new gradient panel with the specified
     * base color.
     *
     * @param baseColor the base color to use
     */
    private GradientPanel(Color baseColor) {
        setBackground(baseColor);
        // The panel is not opaque, so the background comes from the parent unless the gradient is
        // painted.
        setOpaque(false);
        setFocusable(false);
    }

    /**
     * The owner argument is not used; it only makes the constructor visible to the panel's
     * owner.
     */
    GradientPanel(Color baseColor, SimpleTitledPanel owner) {
        this(baseColor);
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (gradient) {
            Color base = getBackground();
            // The gradient runs horizontally, from the base color at the left edge to its shade at
            // the right edge.
            Color shade = ColorUtil.shade(base, 0);
            int width = this.getWidth();
            int height = this.getHeight();
            Graphics2D g2d = (Graphics2D)g;
            Paint oldPaint = g2d.getPaint();
            try {
                GradientPaint paint = new GradientPaint(0.0f, 0.0f, base,
                        (float)width, 0.0f, shade);
                g2d.setPaint(paint);
                g2d.fillRect(0, 0, width, height);
            } finally {
                // The previous paint is restored because the Graphics object is shared with other
                // painting code.
                g2d.setPaint(oldPaint);
            }
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#updateUI()
     */
    public void updateUI() {
        // The background is saved across updateUI, because a look-and-feel change would otherwise
        // reset it.
        Color bg = getBackground();
        super.updateUI();
        setBackground(bg);
    }

    /**
     * Sets whether the gradient should be used.
     * 
     * @param gradient whether the gradient should be used
     */
    public void setGradient(boolean gradient) {
        // Setting an unchanged value does nothing, so no repaint is triggered.
        if (gradient == this.gradient) {
            return;
        }
        this.gradient = gradient;
        repaint();
    }
}
