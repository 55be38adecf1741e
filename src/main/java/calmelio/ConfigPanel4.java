/*
 * Exposes a ComparatorPrefsEditor as a preferences panel. The title comes from ComparatorText,
 * listener calls go straight to the editor, and the component is built inside a fresh
 * ComponentRegistry.
 */
package calmelio;

import javax.swing.JComponent;

/**
 * Preferences panel wrapping a {@link ComparatorPrefsEditor}.
 */
public final class ConfigPanel4 implements PrefsPanel {
    private final ComparatorPrefsEditor panel;
    
    
    public ConfigPanel4(DialogDisplayer displayer, ViewModel viewModel, int flags) {
        panel = new ComparatorPrefsEditor(displayer, viewModel, flags);
    }
    

    public String getTitle() {
        return ComparatorText.getPrefsTitle();
    }
    

    public JComponent createComponent() {
        // The registry is finished only after the editor has built its widgets with it, so
        // anything the editor registers during creation is part of it.
        ComponentRegistry registry = ComponentRegistry.create();
        JComponent result = panel.createComponent(registry);
        registry.finish();
        return result;
    }
    

    public void addListener(ComparatorSettings listener) {
        panel.addListener(listener);
    }


    public void removeListener(ComparatorSettings listener) {
        panel.removeListener(listener);
    }
}
