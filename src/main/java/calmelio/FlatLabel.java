/*
 * Extends JLabel with a left-aligned, transparent, borderless look and disables most of its
 * notification and refresh machinery. setForeground, setBackground, both region repaint overloads,
 * validate and every firePropertyChange overload do nothing. As a result, changing text, icon or
 * font notifies no PropertyChangeListener and schedules no repaint by itself. The only way to
 * change the text color is setTextColor.
 */
package calmelio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

class FlatLabel extends JLabel {

    /**
     * A single instance is shared by every FlatLabel.
     */
    private static final Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

    public FlatLabel(Font font) {
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setOpaque(false);
        this.setBorder(emptyBorder);
        this.setFont(font);
    }

    /**
     * These final overrides only delegate to JLabel; they stop subclasses from changing enabled
     * handling.
     */
    public final boolean isEnabled() {
        return super.isEnabled();
    }

    public final void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    /**
     * Look-and-feel or caller code that sets colors through these setters has no effect; use
     * setTextColor for the foreground.
     */
    public final void setForeground(Color dummy) {
    }
    public final void setBackground(Color dummy) {
    }
    /**
     * Component.repaint() and JComponent's repaint variants route to these overloads, so the label
     * is redrawn only when its container paints it.
     */
    public final void repaint(long dummy1, int dummy2, int dummy3, int dummy4, int dummy5) {
    }
    public final void repaint(Rectangle dummy) {
    }

    /**
     * Dropping every property change means bound listeners, including those set up by Swing
     * itself, never see updates to this label.
     */
    protected final void firePropertyChange(String propertyName,
                                            Object oldValue,
                                            Object newValue) {
    }

    public void firePropertyChange(final String propertyName, final byte oldValue, final byte newValue){
    }

    public void firePropertyChange(final String propertyName, final char oldValue, final char newValue){
    }

    public void firePropertyChange(final String propertyName, final short oldValue, final short newValue){
    }

    public void firePropertyChange(final String propertyName, final int oldValue, final int newValue){
    }

    public void firePropertyChange(final String propertyName, final long oldValue, final long newValue){
    }

    public void firePropertyChange(final String propertyName, final float oldValue, final float newValue){
    }

    public void firePropertyChange(final String propertyName, final double oldValue, final double newValue){
    }

    public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue){
    }

    public void validate() {
    }

    /**
     * Calls JLabel's setForeground directly and so skips the no-op override above.
     */
    public void setTextColor(final Color color) {
        super.setForeground(color);
    }

    /**
     * Returns icon width plus the icon-text gap minus one, with the gap term never below 0. For
     * example, icon width 16 and gap 4 give 19, and gap 0 gives 16. Returns 0 without an icon or
     * when the text is null; empty text still counts.
     */
    public int getIconTextWidth(){
        Icon icon_ = this.getIcon();
        if(icon_ != null && this.getText() != null){
            int ret_ = icon_.getIconWidth() + Math.max(0, this.getIconTextGap() - 1);
            return ret_;
        }
        else{
            return 0;
        }
    }
}
