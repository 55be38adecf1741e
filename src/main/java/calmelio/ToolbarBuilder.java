package calmelio;

import javax.swing.JButton;

/**
 * Builder for the toolbar.
 */
class ToolbarBuilder extends AbstractToolbarBuilder {

    final ToolbarHost owner;

    /** Creates a new <code>ToolbarBuilder</code> instance. */
    ToolbarBuilder(final ToolbarHost owner, final MessageIcon largeIcons, final String hidePath, final String title, final String description) {
        super(largeIcons, hidePath, title, description);
        this.owner = owner;
    }

    /** @see AbstractToolbarBuilder#createToolbarButton(ContextProvider, ComponentRegistry) */
    protected JButton createToolbarButton(final ContextProvider contextProvider, final ComponentRegistry componentRegistry) {
        // Only the button for the standard action is returned; the other buttons are added to the
        // toolbar but their references are dropped.
        final JButton button = addButton(ToolbarActions.getStandardAction(), 8,
                ButtonStyle.DEFAULT, contextProvider, componentRegistry);
        addButton(ToolbarActions.getExtendedAction(), 24, ButtonStyle.DEFAULT, contextProvider, componentRegistry);
        addButton(ToolbarActions.getAlternateAction(), 4, ButtonStyle.DEFAULT, contextProvider, componentRegistry);
        addButton(ToolbarActions.getAlternateExtendedAction(), 20, ButtonStyle.DEFAULT, contextProvider, componentRegistry);
        // The more action gets the compact style and no component registry, unlike the four action
        // buttons above.
        addButton(Localizer.getMoreAction(), 1, ButtonStyle.COMPACT, contextProvider, null);
        return button;
    }
}
