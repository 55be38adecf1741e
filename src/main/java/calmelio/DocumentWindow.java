/*
 * Base window that compares a local file and a remote file side by side in a MergeView, with a
 * change counter beside it. The constructor builds the view from both files' contents and the
 * compare settings. onAttached then sets the title, builds the DocumentContent that supplies the
 * component and menu bar, registers the window with the application and finally calls load.
 * Subclasses supply isReady, load and an extra menu action. isReady gates both closing and
 * reloading. After loading, a subclass pushes pane settings into the view through applySettings.
 */
package calmelio;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.event.CaretListener;

abstract class DocumentWindow extends DialogSource
    implements Titled, Persistable {
  /**
   * Follows caret moves in the view and passes them through a ChangeAdapter to the change counter.
   */
  private final CaretListener caretListener;
  private final ChangeCountStatus fileTable = new ChangeCountStatus();
  private final SettingsEditor requestContext;
  private final AppFrame workspace;
  private final SessionInfo sessionInfo;
  private final DiffSource localFile;
  private final DiffSource remoteFile;
  private final String title;
  private final String subtitle;
  private final MergeView view;
  /**
   * Created in onAttached; createContent, createMenuBar and onHide use it, so they must run only
   * after attachment.
   */
  private DocumentContent contentPane;

  protected abstract boolean isReady();

  protected abstract void load(DiffSource local, DiffSource remote);

  protected abstract MenuAction createMenuAction();

  protected DocumentWindow(DiffSource local, DiffSource remote, String title,
      String subtitle, CompareSettings settings, ActionContext2 context) {
    super(context.getDialogDisplayer());
    this.localFile = local;
    this.remoteFile = remote;
    this.title = title;
    this.subtitle = subtitle;
    this.workspace = context.getApplication();
    this.requestContext = CompareSettings.createEditor(settings);
    CompareEnvironment factory = workspace.getCompareEnvironment();
    this.sessionInfo = factory.getSessionInfo();
    // The same content factory serves both sides.
    this.view = new MergeView(new FileContent(local.getContent()), new FileContent(remote.getContent()),
        (CompareSettings) requestContext.getValue(), factory.getFactory(), sessionInfo,
        factory.getContentFactory(), factory.getContentFactory());
    this.caretListener = new CaretTracker(view, new ChangeAdapter(fileTable));
  }

  public final void setModified(boolean modified) {
    // Before attachment there is no window to retitle, so the flag is dropped.
    if (!isAttached()) {
      return;
    }
    updateTitle(modified, getWindow());
  }

  protected final JComponent createPanel() {
    // Both panes get the same 300 by 400 preferred size, so neither side starts larger.
    Dimension size = new Dimension(300, 400);
    view.getLeftPane().setPreferredSize(size);
    view.getRightPane().setPreferredSize(size);
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.begin();
    builder.nextRow();
    builder.currentRow();
    // The view takes up the extra room of the window.
    builder.addFillColumn();
    builder.setFillRow(0);
    builder.add(view.getContentPanel(), 0, 0);
    // The change counter goes in column 2 of the same row, while the view fills column 0.
    builder.add(fileTable.getComponent(), 2, 0);
    return builder.build();
  }

  public final JComponent createContent() {
    return contentPane.getComponent();
  }

  protected final JMenuBar createMenuBar() {
    return contentPane.getMenuBar(getWindow());
  }

  public void refresh() {
    view.refreshPanes();
  }

  protected final void onAttached() {
    DialogHolder window = getWindow();
    updateTitle(false, window);
    MenuHintListener.install(window, fileTable);
    // contentPane is built before super.onAttached, and load runs last, after the window is
    // registered, so the files are loaded into a window that is already fully set up.
    contentPane = new DocumentContent(getDisplayer(), requestContext,
        sessionInfo, this, localFile, remoteFile, subtitle,
        workspace.getOptions().getEncoding(), workspace.getLogWindow(), window,
        createMenuAction(), caretListener);
    super.onAttached();
    contentPane.show();
    workspace.register(this);
    load(localFile, remoteFile);
  }

  public boolean canClose(boolean prompt) {
    // While the window is not ready, closing is refused without asking the superclass or
    // prompting.
    if (!isReady()) {
      return false;
    }
    return super.canClose(prompt);
  }

  /**
   * Closes the window as the user would, so the close checks run.
   */
  public void close() {
    getWindow().requestClose();
  }

  protected void onHide() {
    super.onHide();
    // Unregisters the window before disposing the content, the reverse of the order in onAttached.
    workspace.unregister(this);
    contentPane.dispose();
  }

  public final MergeView getView() {
    return view;
  }

  public final void reload() {
    // While the window is not ready, a reload request is dropped rather than queued.
    if (!isReady()) {
      return;
    }
    load(localFile, remoteFile);
  }

  protected final void applySettings(boolean readOnlyLeft,
      boolean readOnlyRight, DiffState state, MergeView view) {
    PaneSettings settings = new PaneSettings(readOnlyLeft, readOnlyRight,
        state.getLeftOption(), state.getRightOption(), sessionInfo);
    settings.setPosition(state.getStart(), state.getEnd());
    fileTable.bind(view, settings);
    // New settings start unmodified, so the mark is cleared before the view receives them.
    setModified(false);
    view.setSettings(settings);
  }

  private void updateTitle(boolean modified, DialogHolder window) {
    // A leading asterisk marks unsaved changes; for example, the title a.txt becomes *a.txt.
    window.setTitle(modified ? ('*' + title) : title);
    window.setModified(modified);
  }
}
