/*
 * Preferences page that shows a SettingsPanel2 over the settings object held by the model's
 * holder. updateView copies the settings into the panel, commit writes the panel values back into
 * the same object, and update asks the holder to refresh. isModified is always false, and
 * getComponent asks the panel for a component on each call.
 */
package calmelio;

import javax.swing.JComponent;

final class PanelController implements PreferencesPage
{
    private final SettingsPanel2 panel;
    private final SettingsHolder presenter;

    final SettingsModel owner;

    PanelController( SettingsModel g )
    {
        owner = g;
        panel = new SettingsPanel2();

        presenter = SettingsModel.getHolder( owner );
    }

    @Override
    public void updateView()
    {
        // The cast assumes the holder's settings object is a PrefsData; any other type throws
        // ClassCastException.
        panel.loadSettings( (PrefsData)presenter.getSettings() );
    }


    @Override
    public void commit() throws PrefsException
    {
        panel.saveSettings( (PrefsData)presenter.getSettings() );
    }


    @Override
    public void update( final boolean prevChanged )
    {
        presenter.refresh();
    }


    @Override
    public void init( final ComponentRegistry registry )
    {
        panel.install( registry );
    }


    @Override
    public JComponent getComponent()
    {
        return panel.createComponent();
    }


    @Override
    public boolean isModified()
    {
        return false;
    }
}
