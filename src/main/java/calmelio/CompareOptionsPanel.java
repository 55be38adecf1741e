/*
 * Dialog panel where the user picks one revision, or two when the checkbox is ticked, plus diff
 * options and whitespace handling, and which turns those choices into a diff operation for a file
 * or folder node. The constructor builds the fields and listens to the checkbox, createComponent
 * lays them out, initialize fills the revision fields from a diff request and configures the
 * options, and checkInput validates before createOperation reads the selections.
 */
package calmelio;

import javax.swing.JComponent;

final class CompareOptionsPanel extends ContentDialog
  implements OptionsPanel
{

  /**
   * Supplies the sticky tag, reverse and cvsignore choices read in createOperation.
   */
  private final DiffOptionsPanel options = new DiffOptionsPanel();
  private final CheckOption syncCheckbox;
  private final RevisionField leftPane;
  private final RevisionField rightPane;
  private final CheckOption ignoreWhitespace;

  public CompareOptionsPanel( final DialogDisplayer dialogDisplayer,
                              final boolean initialIgnoreWhitespace )
  {
    super( new DialogOwner( dialogDisplayer ) );
    leftPane = new RevisionField( CompareDialogTexts.getRevision1Label(), dialogDisplayer );
    rightPane = new RevisionField( CompareDialogTexts.getRevision2Label(), dialogDisplayer );
    // The factory receives the initial whitespace setting, and the option it creates is kept in
    // ignoreWhitespace.
    ComponentFactory factory = new ComponentFactory( initialIgnoreWhitespace );
    ignoreWhitespace = factory.createLabel( CommonTexts.getIgnoreWhitespaceLabel() );
    syncCheckbox = new CheckOption( CompareDialogTexts.getSecondRevisionLabel() );
    // The panel listens to the checkbox so onStateChanged can enable or disable the second revision
    // field.
    syncCheckbox.addListener( this );
    registerOption( syncCheckbox );
    setTitle( CompareDialogTexts.getTitle() );
    getDescriptionArea().setText( CompareDialogTexts.getDescription() );
    initComponents();
  }

  protected JComponent createComponent() {
    // Every field registers with the same registry, and finish is called before any component is
    // created for the layout.
    ComponentRegistry registry = ComponentRegistry.create();
    leftPane.register( registry );
    syncCheckbox.register( registry );
    rightPane.register( registry );
    options.register( registry );
    ignoreWhitespace.register( registry );
    registry.finish();
    // The same two models are handed to both revision fields, so the two revision rows share them.
    EmptyModel columnSpec1 = new EmptyModel();
    EmptyModel columnSpec2 = new EmptyModel();
    // Counting the addRow and gap calls in order gives content rows at indexes 0, 3, 6 and 8 and
    // columns at 0 for labels, 1 and 2 for gaps and 3 to fill; the add calls below place
    // components by these indexes.
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.addColumn();
    builder.addGapColumn();
    builder.addSmallGapColumn();
    builder.addFillColumn();
    builder.addRow( 0, columnSpec1 );
    builder.addGapRow();
    builder.addLargeGapRow();
    builder.addRow( 0, columnSpec1 );
    builder.addGapRow();
    builder.addLargeGapRow();
    builder.addRow();
    builder.addLargeGapRow();
    builder.addRow();
    builder.add( FormLabel.create( CompareDialogTexts.getRevisionsLabel() ),
                                      0,
                                      0,
                                      1,
                                      2 );
    builder.add( leftPane.createComponent( columnSpec1, columnSpec2 ),
                                      0,
                                      3,
                                      2,
                                      1 );
    builder.add( syncCheckbox.getComponent(), 3, 0, 1, 2 );
    builder.add( rightPane.createComponent( columnSpec1, columnSpec2 ),
                                  3, 3, 2, 1 );
    // The options panel and the whitespace checkbox use a span of 4, the number of columns defined
    // above.
    builder.add( options.getComponent(), 6, 0, 1, 4 );
    builder.add( ignoreWhitespace.getComponent(),
                                      8, 0, 1, 4, true, true, true, false );
    return builder.build();
  }

  // interface OptionsPanel

  public void onStateChanged( final ChangeEvent2 event ) {
    // Only events from the checkbox matter; the second revision field is enabled exactly while it
    // is ticked.
    if( event == syncCheckbox ) {
      boolean syncFields = syncCheckbox.isSelected();
      rightPane.setEnabled( syncFields );
    }
  }

  public void checkInput() throws PrefsException {
    leftPane.checkInput();
    // The second field is validated only when it is in use, so leftover text in a disabled field
    // does not block the dialog.
    if( syncCheckbox.isSelected() ) {
      rightPane.checkInput();
    }
  }

  public void initialize( final DiffRequest request,
                                    final ActionContext2 actionContext )
  {
    leftPane.initialize( request, actionContext );
    rightPane.initialize( request, actionContext );
    boolean hasRemoteSource = request.hasRemoteSource();
    // No remote folder is passed here, whatever the request holds.
    boolean hasRemoteFolder = false;
    boolean providesProtocol = request.getSource().getRoot()
      .getRepositoryOptions()
      .isProtocolSupported();
    options.configure( hasRemoteSource, hasRemoteFolder, providesProtocol );
  }

  public CvsOperation createOperation( final ResourceItem node ) {
    // The options store their settings before their values are read below.
    options.storeSettings();
    String revision1;
    String revision2;
    // Each field whose revision is read must hold a RevisionItem selection, or the casts below
    // fail.
    if( syncCheckbox.isSelected() ) {
      revision1 = ( ( RevisionItem )rightPane.getSelectedItem() ).getName();
      revision2 = ( ( RevisionItem )leftPane.getSelectedItem() ).getName();
    } else {
      // Without the checkbox only the first field counts and revision2 stays null.
      revision1 = ( ( RevisionItem )leftPane.getSelectedItem() ).getName();
      revision2 = null;
    }
    boolean dontCompareUsedStickyTag = options.isIgnoreStickyTag();
    boolean reverse = options.isReverse();
    boolean dontUseCvsIgnore = options.isIgnoreCvsIgnore();
    boolean ignoreWhitespace = this.ignoreWhitespace.isSelected();
    // Folder nodes are diffed as a whole folder with no directory filter; other nodes as a single
    // file, with the same flags and revisions.
    return node.isFolder()
      ? DiffOperations.create( node.getFolder( ( DirectoryFilter )null ),
                                             dontCompareUsedStickyTag,
                                             reverse,
                                             dontUseCvsIgnore,
                                             ignoreWhitespace,
                                             revision1,
                                             revision2 )
      : DiffOperations.create( node.getFile(),
                                             dontCompareUsedStickyTag,
                                             reverse,
                                             dontUseCvsIgnore,
                                             ignoreWhitespace,
                                             revision1,
                                             revision2 );
  }
}
