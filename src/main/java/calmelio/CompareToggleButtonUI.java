package calmelio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
  *  Toggle button UI that paints its own background
  *  and no separate background for the pressed button.
  */
public class CompareToggleButtonUI
  extends MetalToggleButtonUI
{
    //
    // Singleton used for all buttons using this UI.
    //
    private static final CompareToggleButtonUI INSTANCE =
        new CompareToggleButtonUI();

    /**
      *  Creates a new UI.
      *  @param  component The component to create a UI for.
      *  @return           A UI for the given component.
      */
    public static ComponentUI createUI(final JComponent component)
    {
        // All buttons share a single UI instance, so this UI must hold no per-button state.
        return INSTANCE;
    }

    //
    // Property change listener used to dettect property
    // changes on the button component.
    //
    private final PropertyChangeListener propertyListener = new ToggleButtonPropertyHandler(this);

    /**
      *  {@inheritDoc}
      */
    protected void installListeners(final AbstractButton button)
    {
        super.installListeners(button);
        button.addPropertyChangeListener(propertyListener);
    }

    /**
      *  {@inheritDoc}
      */
    protected void uninstallListeners(final AbstractButton button)
    {
        // Removed before the super call, which reverses the order used in installListeners.
        button.removePropertyChangeListener(propertyListener);
        super.uninstallListeners(button);
    }

    /**
      *  {@inheritDoc}
      */
    protected BasicButtonListener createButtonListener(final AbstractButton button)
    {
        // Replaces the default button listener with the toggle-specific handler.
        return new ToggleButtonHandler(button);
    }

    /**
      *  {@inheritDoc}
      */
    protected void paintButtonPressed(final Graphics gfx, final AbstractButton button)
    {
        //
        // Nothing :-)
        // We do not want a separate background just for the
        // pressed button.
        //
    }

    /**
      *  {@inheritDoc}
      */
    public void paint(final Graphics graphics, final JComponent component)
    {
        // The custom background is painted first, and the standard paint then draws text and icon
        // on top of it.
        ToggleButtonPainter.paint((AbstractButton)component, (Graphics2D)graphics, getPropertyPrefix());
        super.paint(graphics, component);
    }
}
