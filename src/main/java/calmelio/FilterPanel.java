package calmelio;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Filter field above a result list; pressing Enter runs the model's filter on the typed text and
 * shows the matches.
 */
public final class FilterPanel
{
    private final TextFieldEditor2 editorPanel;
    private final FilterModel model;
    private final SearchResultList tableModel;
    private final GridLayoutBuilder layout;

    public FilterPanel( final FilterModel model, final SearchScope source, final DialogDisplayer displayer )
    {
        // All three arguments are required; a null fails here instead of later in a listener.
        Checks.requireNonNull( model );
        Checks.requireNonNull( source );
        Checks.requireNonNull( displayer );

        this.model = model;

        this.tableModel = new SearchResultList( source, displayer );

        this.editorPanel = new TextFieldEditor2( Localizer.getFilterLabel() );
        this.editorPanel.getComponent().addKeyListener( new EnterKeyListener( this ) );

        // The list is wrapped in a scroll area with a preferred size of 150 by 100.
        final ScrollWrapper content = ScrollWrapper.wrap( this.tableModel.getList(), new Dimension( 150, 100 ) );

        this.layout = new GridLayoutBuilder();
        this.layout.addFillColumn();
        this.layout.addRow();
        this.layout.addGapRow();
        this.layout.addFillRow();
        this.layout.begin();
        this.layout.add( this.editorPanel, 0, 0 );
        // The results go in row 2, below the editor in row 0.
        this.layout.add( content, 2, 0, 1, 3 );
    }


    public JComponent getComponent()
    {
        // A new layout is built on each call, from the same editor and list.
        return this.layout.build();
    }


    /**
     * An empty field is passed as an empty string, never null, so the model always gets text to
     * filter by.
     */
    private void applyEditedText()
    {
        final String text = this.editorPanel.getTextOrEmpty();
        this.tableModel.setResults( this.model.filter( text ) );
    }


    static void onKeyCommit( final FilterPanel panel )
    {
        panel.applyEditedText();
    }
}
