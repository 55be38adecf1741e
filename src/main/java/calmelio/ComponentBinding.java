/*
 * Keeps a set of targets enabled in step with a condition that the subclass computes. update asks
 * computeEnabled once and passes the result to every target. The constructor applies the state
 * right away and then listens for property changes on each watched component. bind also registers
 * the binding as a listener on the check option, so a change from either source applies the state
 * again. forModel, forModelWithFlag and forComponent wrap a model or a component as a target.
 */
package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;

public abstract class ComponentBinding implements PropertyChangeListener, OptionsPanel {
    private final List components;
    private final List targets;

    /**
     * Asked on every update; one result is applied to all targets, so they are always enabled or
     * disabled together.
     */
    protected abstract boolean computeEnabled();

    /**
     * Same as forModelWithFlag with the flag set to true.
     */
    public static BindTarget forModel(ChangeEvent2 model) {
        return forModelWithFlag(model, true);
    }

    public static BindTarget forModelWithFlag(ChangeEvent2 model, boolean flag) {
        return new ModelTarget(model, flag);
    }

    public static BindTarget forComponent(JComponent component) {
        return new ComponentTarget(component, null);
    }

    /**
     * Watches only the option's own component. The constructor has already set the targets when
     * the option listener is added, so the first option event only repeats that state.
     */
    public static ComponentBinding bind(CheckOption option, BindTarget[] targetArray) {
        MultiBinding binding = new MultiBinding(Collections.singletonList(option.getComponent()), targetArray, option);
        option.addListener(binding);
        return binding;
    }

    /**
     * update runs before the property listeners are added, so the targets match the condition from
     * the start and no component event is needed to set them.
     */
    private ComponentBinding(List components, BindTarget[] targetArray) {
        this.components = components;
        targets = Arrays.asList(targetArray);
        update(false);
        for (JComponent component : (List<JComponent>) components) {
            component.addPropertyChangeListener(this);
        }
    }

    /**
     * Option changes pass true and component property changes pass false; the enabled state itself
     * is computed and applied the same way in both cases.
     */
    public final void onStateChanged(ChangeEvent2 event) {
        update(true);
    }

    public final void propertyChange(PropertyChangeEvent event) {
        update(false);
    }

    public void update(boolean flag) {
        boolean enabled = computeEnabled();
        for (BindTarget target : (List<BindTarget>) targets) {
            target.setEnabled(enabled);
        }
        if (flag) {
            boolean anyVisible = false;
            for (JComponent component : (List<JComponent>) this.components) {
                anyVisible |= component.isVisible();
            }
            if (anyVisible) {
                for (BindTarget target : (List<BindTarget>) targets) {
                    if (target.isEnabled()) {
                        return;
                    }
                }
            }
        }
    }

    ComponentBinding(List list, BindTarget[] targetArray, MultiBinding marker) {
        this(list, targetArray);
    }
}
