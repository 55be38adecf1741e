/*
 * Wizard page listing file patches in a five-column table from which the user picks the ones to
 * apply. initialize must run before the page is applied: it stores the full list and the info map
 * and preselects every known file. The column classes reach the selection set through the static
 * accessors and call updateNextEnabled to toggle the wizard's Next button. applyPage rejects an
 * empty selection and hands the chosen patches, in table order, to the settings.
 */
package calmelio;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

final class SelectFilesToPatchPage extends WizardStep {
  /**
   * Patches that are currently checked; membership relies on the patches' equals and hashCode.
   */
  private final Set selectedFiles = new HashSet();
  private final Set knownFiles = new HashSet();
  private final Table fileTable;
  private final JComponent tablePanel;
  private final WizardController wizard;
  private List allFiles;
  private Map infoMap;

  public SelectFilesToPatchPage( final WizardController wizard ) {
    super( "Select Files to Patch" );
    this.wizard = ( WizardController ) Checks.requireNonNull( wizard );
    final SelectionColumn fileNameColumn = new PatchSelectionColumn( this );
    final List columns = new ArrayList();
    columns.add( fileNameColumn );
    columns.add( new PathColumn( this, "Path" ) );
    columns.add( new TargetRevisionColumn( this, "Switch to Revision" ) );
    columns.add( new OldInfoColumn( this, "Old Info" ) );
    columns.add( new NewInfoColumn( this, "New Info" ) );
    this.fileTable = Table.create( columns, true );
    final SelectableColumnTable selectable = SelectableColumnTable.create( fileTable );
    // The selection column needs the wrapped table, which exists only after Table.create, so it is
    // attached afterwards.
    fileNameColumn.setTable( selectable );
    this.tablePanel = createPanel();
  }

  public JComponent getComponent() {
    return tablePanel;
  }

  /**
   * The emptiness check runs first, with the exception carrying the table component; the
   * superclass check runs next, and the files are stored only if both pass.
   */
  public void applyPage( final ExcludeOwner settings ) throws PrefsException {
    final List files = getSelectedItems();
    if ( files.isEmpty() ) {
      throw new PrefsException( fileTable.getComponent(), "No file to patch selected.", "You need to select at least one file to be patched." );
    }

    super.checkReady( settings );
    settings.setFiles( files );
  }

  /**
   * knownFiles is copied into both sets, so later changes to the caller's set have no effect here,
   * while the list and the map are kept by reference. A second call adds to the earlier selection
   * rather than replacing it.
   */
  public void initialize( final List files, final Set knownFiles, final Map infoMap ) {
    Checks.requireNonNull( files );
    Checks.requireNonNull( knownFiles );
    Checks.requireNonNull( infoMap );
    allFiles = files;
    this.infoMap = infoMap;
    this.knownFiles.addAll( knownFiles );
    selectedFiles.addAll( knownFiles );
    fileTable.setRows( files );
  }

  /**
   * Walks allFiles rather than the set, so the result follows table order and leaves out selected
   * items that are not in the list; for example, list A, B, C with C and B selected gives B, C.
   */
  private List getSelectedItems() {
    final List result = new ArrayList( selectedFiles.size() );
    for( Iterator iterator = allFiles.iterator(); iterator.hasNext(); ) {
      final FilePatch patch = ( FilePatch ) iterator.next();
      if ( selectedFiles.contains( patch ) ) {
        result.add( patch );
      }
    }
    return result;
  }

  private JComponent createPanel() {
    final ScrollView scrollPane = ScrollView.create( fileTable.getComponent() );
    // The scroll area asks for 400 pixels of height and fills the page's single row.
    scrollPane.setPreferredHeight( 400 );
    final GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.addColumn();
    builder.addFillRow();
    builder.add( scrollPane, 0, 0 );
    return builder.build();
  }

  private void updateNextEnabled() {
    // Next stays enabled while at least one patch is selected.
    wizard.setNextEnabled( selectedFiles.size() > 0 );
  }

    /**
     * Delegates to applyPage, so a readiness check also writes the selected files into the wizard
     * data, which must be an ExcludeOwner. applyPage calls super.checkReady rather than this
     * override, so there is no recursion.
     */
    public void checkReady( WizardData wizardData ) throws PrefsException {
        applyPage( ( ExcludeOwner ) wizardData );
    }

    /**
     * These accessors give the column classes the live set and map, not copies.
     */
    static Set getSelectedFiles( final SelectFilesToPatchPage page ) {
        return page.selectedFiles;
    }

    static Map getInfoMap( final SelectFilesToPatchPage page ) {
        return page.infoMap;
    }

    static void updateNextEnabled( final SelectFilesToPatchPage page ) {
        page.updateNextEnabled();
    }
}
