package calmelio;

import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Text UI whose focus traversal keys depend on whether the owner is editable.
 */
 final class FocusAwareTextUI extends BasicTextUI
 {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final ViewTextPane owner;
  /**
   * Class objects cached on first use to build the reflective signature in installProperty.
   */
  static Class objectClass;
  static Class jComponentClass;
  static Class stringClass;
  static Class lookAndFeelClass;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new FocusAwareTextUI.
   */
  public FocusAwareTextUI(ViewTextPane owner)
  {
    this.owner = (ViewTextPane)Checks.requireNonNull(owner);
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

/**
   * Callback from superclass implementation.
   */
  protected String getPropertyPrefix()
  {
    // Prefix for the look-and-feel defaults, so TextArea keys such as the font apply to this pane.
    return "TextArea";
  }

  public void installUI(JComponent c)
  {
    super.installUI(c);
    // Runs after super.installUI, so the traversal keys set here are the last ones applied during
    // installation.
    updateFocusTraversalKeys();
  }

  /**
   * We need to be notified when to change the focus traversal keys, e.g. from non-editable to editable etc.
   */
  protected void propertyChange(PropertyChangeEvent ev)
  {
    final String propertyName = ev.getPropertyName();

    // Other property changes are ignored here.
    if ("editable".equals(propertyName))
    {
      updateFocusTraversalKeys();
    }
  }

/**
   * Creates the caret used by this UI.
   */
  protected Caret createCaret()
  {
    return new FocusAwareCaret(this);
  }

/**
   * Callback from superclass implementation. Create view used by the text pane for rendering.
   *
   * @param elem an element
   *
   * @return a view
   */
  public View create(Element elem)
  {
    return owner.createView(elem);
  }

/**
   * Callback from superclass implementation. Paints the background using owner's background color.
   *
   * @param g the graphics
   */
  protected void paintBackground(Graphics g)
  {
    g.setColor(owner.getBackground());
    g.fillRect(0, 0, owner.getWidth(), owner.getHeight());
  }

  /**
   * When the editable state of the UI changes, the traversal keys need to updated.
   */
  private void updateFocusTraversalKeys()
  {
    final Set traversalForwardKeys;
    final Set traversalBackwardKeys;

    // When editable, Ctrl+Tab moves focus forward and Ctrl+Shift+Tab backward, leaving plain Tab
    // for typing. When read-only, Tab and Ctrl+Tab move forward, and Shift+Tab and Ctrl+Shift+Tab
    // move backward.
    if (owner.isEditable())
    {
      traversalForwardKeys = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent
            .VK_TAB, InputEvent.CTRL_MASK));
      traversalBackwardKeys = Collections.singleton(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    }
    else
    {
      traversalForwardKeys = buildTraversalKeys(0);
      traversalBackwardKeys = buildTraversalKeys(InputEvent.SHIFT_MASK);
    }

    installProperty(owner, "focusTraversalKeysForward", traversalForwardKeys);
    installProperty(owner, "focusTraversalKeysBackward", traversalBackwardKeys);
  }

  /**
   * Creates a set of traversal key strokes, starting at a given state of the modifier keys.
   */
  private Set buildTraversalKeys(int modifiers)
  {
    // Example: modifiers SHIFT_MASK gives the set Shift+Tab and Ctrl+Shift+Tab.
    Set keys = new HashSet();
    keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, modifiers));
    keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, modifiers | InputEvent.CTRL_MASK));
    return keys;
  }

  /**
   * Installs a new focus traversal key set via reflection.
   *
   * @param containerComp container component the set should be installed on
   * @param name the key binding
   * @param keyStrokes the set of accelerator keys
   */
  private static void installProperty(ViewTextPane containerComp, String name, Set keyStrokes)
  {
    try
    {
      Class lookAndFeel = lookAndFeelClass;

      if (lookAndFeel == null)
      {
        lookAndFeel = new LookAndFeel[0].getClass().getComponentType();
        lookAndFeelClass = lookAndFeel;
      }

      // getMethod needs the exact parameter types, in order: JComponent, String, Object.
      Class[] argTypes = new Class[3];

      Class castClass = jComponentClass;

      if (castClass == null)
      {
        castClass = new JComponent[0].getClass().getComponentType();
        jComponentClass = castClass;
      }

      argTypes[0] = castClass;

      Class castClass1 = stringClass;

      if (castClass1 == null)
      {
        castClass1 = new String[0].getClass().getComponentType();
        stringClass = castClass1;
      }

      argTypes[1] = castClass1;

      Class castClass2 = objectClass;

      if (castClass2 == null)
      {
        castClass2 = new Object[0].getClass().getComponentType();
        objectClass = castClass2;
      }

      argTypes[2] = castClass2;

      Method installMethod =
        lookAndFeel.getMethod("installProperty", argTypes);

      final Object[] args = new Object[] { containerComp, name, keyStrokes };

      // installProperty is static, so no target object is passed.
      installMethod.invoke(null, args);
    }
    catch (NoSuchMethodException mex)
    {
      // A missing method is ignored unless strict mode is on, and the keys are then left as they
      // were. Other reflection failures always throw.
      if (FeatureFlags
            .isStrict())
      {
        throw new ValidationException(mex);
      }
    }
    catch (IllegalAccessException aex)
    {
      throw new ValidationException(aex);
    }
    catch (InvocationTargetException iex)
    {
      throw new ValidationException(iex);
    }
  }
}
