package calmelio;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse handler of a {@link TitledPanel} that acts on a component when clicked.
 */
class ComponentClickHandler extends MouseInputAdapter {

    final JComponent component;
    final TitledPanel owner;


    ComponentClickHandler(final TitledPanel owner2, final JComponent component2) {
        super();
        this.owner = owner2;
        this.component = component2;
    }

    /**
     * {@inheritDoc}
     */
    public void mouseClicked(final MouseEvent evt) {
        UiUtil.focusComponent(this.component);
    }

}
