package calmelio;

import javax.swing.JButton;

/**
 * Question with Yes, Yes to All, No, No to All and Cancel: the result is 8 or 4, 16 added for
 * "to All", or 1.
 */
class ToolbarBuilder extends MessageDialogRequest {

    final ToolbarHost owner;

    /** Creates a new <code>ToolbarBuilder</code> instance. */
    ToolbarBuilder(final ToolbarHost owner, final MessageIcon largeIcons, final String hidePath, final String title, final String description) {
        super(largeIcons, hidePath, title, description);
        this.owner = owner;
        initialize();
    }

    /** @see MessageDialogRequest#createButtons(ButtonCustomizer, ComponentRegistry) */
    protected JButton createButtons(final ButtonCustomizer contextProvider, final ComponentRegistry componentRegistry) {
        // Only the button for the standard action is returned; the other buttons are added to the
        // button row but their references are dropped.
        final JButton button = createButton(ToolbarActions.getStandardAction(), 8,
                ButtonPosition.FIRST, contextProvider, componentRegistry);
        createButton(ToolbarActions.getExtendedAction(), 24, ButtonPosition.FIRST, contextProvider, componentRegistry);
        createButton(ToolbarActions.getAlternateAction(), 4, ButtonPosition.FIRST, contextProvider, componentRegistry);
        createButton(ToolbarActions.getAlternateExtendedAction(), 20, ButtonPosition.FIRST, contextProvider, componentRegistry);
        // Cancel stands apart and gets no component registry, unlike the four answer buttons
        // above.
        createButton(Localizer.getCancelText(), 1, ButtonPosition.SECOND, contextProvider, null);
        return button;
    }
}
