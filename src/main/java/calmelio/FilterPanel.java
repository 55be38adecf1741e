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
    private final EntrySearch model;
    private final Table tableModel;
    private final GridLayoutBuilder layout;
    private final FilterField filterField = new FilterField();

    /**
     * A filter panel whose matches are shown in the given table.
     */
    public static FilterPanel create( final EntrySearch model, final Table results, final String label )
    {
        return new FilterPanel( model, results, label );
    }

    private FilterPanel( final EntrySearch model, final Table results, final String label )
    {
        // Both the search and the result table are required; a null fails here instead of later
        // in a listener.
        Checks.requireNonNull( model );
        Checks.requireNonNull( results );

        this.model = model;

        this.tableModel = results;

        this.editorPanel = new TextFieldEditor2( label );
        this.editorPanel.getComponent().addKeyListener( new EnterKeyListener( this ) );

        // The table comes in its scroll area, with a preferred size of 150 by 100.
        final JComponent content = this.tableModel.getComponent();
        content.setPreferredSize( new Dimension( 150, 100 ) );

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
     * Runs the search again with the current text, e.g. after the searched entries changed.
     */
    public void refresh()
    {
        applyEditedText();
    }


    /**
     * An empty field is passed as an empty string, never null, so the model always gets text to
     * filter by. Case is ignored as the filter field's options say.
     */
    private void applyEditedText()
    {
        final String text = this.editorPanel.getTextOrEmpty();
        this.tableModel.setRows( this.model.search( text, this.filterField.isIgnoreCase() ) );
    }


    static FilterField getFilterField( final FilterPanel panel )
    {
        return panel.filterField;
    }


    static void onKeyCommit( final FilterPanel panel )
    {
        panel.applyEditedText();
    }
}
