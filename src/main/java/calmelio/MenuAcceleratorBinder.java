package calmelio;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

class MenuAcceleratorBinder
  implements Runnable
{
  final JMenuItem item;

  final KeyStroke stroke;

  final KeyStroke altStroke;

  final ActionMenuItem owner;

  MenuAcceleratorBinder(final ActionMenuItem owner2, final JMenuItem item,
                        final KeyStroke stroke, final KeyStroke altStroke)
  {
    owner = owner2;
    this.item = item;
    this.stroke = stroke;
    this.altStroke = altStroke;
  }

  public void run()
  {
    // Moves the item's click binding from the stroke to the adjusted stroke in the window-wide
    // input map of the menu item.
    ActionMenuItem.accessReplaceBinding(owner, this.item.getInputMap(
        JComponent.WHEN_IN_FOCUSED_WINDOW), stroke,
        altStroke);
  }

}
