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

  final MenuAccelerators owner;

  MenuAcceleratorBinder(final MenuAccelerators owner2, final JMenuItem item,
                        final KeyStroke stroke, final KeyStroke altStroke)
  {
    owner = owner2;
    this.item = item;
    this.stroke = stroke;
    this.altStroke = altStroke;
  }

  public void run()
  {
    // Binds both strokes in the window-wide input map of the menu item.
    MenuAccelerators.rebind(owner, this.item.getInputMap(
        JComponent.WHEN_IN_FOCUSED_WINDOW), stroke,
        altStroke);
  }

}
