/*
 * Form element pairing a label with an editor component that subclasses create. The label is built
 * in the constructor, which must run on the event thread; the editor is built on the first
 * getComponent call and then reused. Enabling switches both together.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class LabeledComponent extends FormElement {

    private final String name;
    private final JLabel label;
    private JComponent component;

    protected abstract JComponent createEditorComponent();

    protected LabeledComponent(final String text) {
        super();
        EdtUtil.assertEventThread();
        name = text;
        label = FormLabel.create(text, this);
    }

    public final JLabel getLabel() {
        return label;
    }

    public final JComponent getComponent() {
        if (component == null) {
            component = createEditorComponent();
        }
        return component;
    }

    @Override
    protected void updateEnabled() {
        final boolean enabled = isEnabled();
        // Going through getComponent creates the editor here if it was not yet made.
        getComponent().setEnabled(enabled);
        label.setEnabled(enabled);
    }

    @Override
    public void register(final ComponentRegistry registry) {
        // Only the label is registered here; subclasses handle their editor component.
        registry.register(label);
    }

    protected void setLabelTarget(final JComponent target) {
        label.setLabelFor(target);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public JComponent getLabelComponent() {
        return getLabel();
    }
}
