/*
 * Builds a tabbed preferences view from four sections and moves values between those sections and
 * EditorSettings. createComponent first registers each section in a child of one root registry and
 * finishes the root. It then shows the font and color sections as their own tabs and lays out the
 * misc and behavior sections together on the Behavior tab. loadFrom and saveTo give each section
 * its part of the settings, and the misc and behavior sections both use the behavior settings.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Shows the various configuration options. Internally delegates to a set of
 * classes which provide the content of the tabs.
 */
public final class PreferencesPanel implements PrefsPanel {

    private final FontPrefsTab fontPrefs
            = new FontPrefsTab();
    private final ColorPrefsTab colorPrefs
            = new ColorPrefsTab();
    private final MiscPrefsSection miscPrefs
            = new MiscPrefsSection();
    private final BehaviorPrefsSection behaviorPrefs
            = new BehaviorPrefsSection();

    private final String name;


    public PreferencesPanel(final String aName) {
        name = aName;
    }


    public JComponent createComponent() {
        final ComponentRegistry registry = ComponentRegistry.create();

        // Each tab gets its own child registry. The misc and behavior sections share subRegistry3
        // because they share the Behavior tab.
        final ComponentRegistry subRegistry1 = registry.createChild();
        fontPrefs.register(subRegistry1);

        final ComponentRegistry subRegistry2 = registry.createChild();
        colorPrefs.register(subRegistry2);

        final ComponentRegistry subRegistry3 = registry.createChild();
        miscPrefs.register(subRegistry3);
        behaviorPrefs.register(subRegistry3);

        // finish runs once, after every section has registered and before any component is placed.
        registry.finish();

        final GridLayoutBuilder layout
                = new GridLayoutBuilder();

        // Row 0 holds the behavior section, and row 2, the fill row that takes the extra height,
        // holds the misc section.
        layout.addRow();
        layout.addGapRow();
        layout.addFillRow();
        layout.addGapRow();

        layout.add(behaviorPrefs.getComponent(), 0, 0);
        layout.add(miscPrefs.getComponent(), 2, 0);

        JTabbedPane p = new JTabbedPane();
        p.addTab("Font", fontPrefs.getComponent());
        p.addTab("Colors", colorPrefs.getComponent());
        p.addTab("Behavior", layout.build());

        return p;
    }

    public String getTitle() {
        return name;
    }

    /**
     * Both the misc and the behavior section read from the same behavior settings object.
     */
    public void loadFrom(EditorSettings aSource) {
        fontPrefs.loadFrom(aSource.getFontSettings());
        colorPrefs.loadFrom(aSource.getColorSettings());
        miscPrefs.loadFrom(aSource.getBehaviorSettings());
        behaviorPrefs.loadFrom(aSource.getBehaviorSettings());
    }

    public void saveTo(EditorSettings aPrefs)
                throws PrefsException {

        // Sections are saved in order; if one throws PrefsException, the sections after it are not
        // saved.
        fontPrefs.saveTo(aPrefs.getFontSettings());
        colorPrefs.saveTo(aPrefs.getColorSettings());
        miscPrefs.saveTo(aPrefs.getBehaviorSettings());
        behaviorPrefs.saveTo(aPrefs.getBehaviorSettings());

    }

}
