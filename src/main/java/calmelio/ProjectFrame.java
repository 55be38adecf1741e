/*
 * Backs a project window. Its panel holds the project view, a details view and a status line, and
 * it listens for project changes while the window is attached. open reads a view builder from the
 * user settings and leaves construction to OpenProjectFrameTask through EdtUtil. onAttached
 * attaches the status line, creates and installs the menus and registers the listener; onHide
 * removes the listener and uninstalls the menus. createMenuBar and onHide use the menus, so both
 * need onAttached to have run first. refresh and reload forward to the controller.
 */
package calmelio;

import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * The frame used for project windows.
 */
public final class ProjectFrame
    extends DialogSource
    implements ProjectChangeListener, RefreshListener
{
    /**
     * The status line has its own model and is attached to the window in onAttached.
     */
    private final StatusLine holder = new StatusLine(StatusLines.createModel());
    private final ProjectModel frame;
    /**
     * Not final, because the menus need the window and are created only in onAttached.
     */
    private       ProjectMenus menus;
    private final ProjectController controller;
    private final ContentView view;
    private final FrameSettings settings;
    private final ActionRegistry actions;
    
    public static ToolbarModel getFileMenu() { return ProjectMenus.getFileMenu(); }
    public static ActionGroup getActionGroup() { return ProjectMenus.getActionGroup(); }
    public static Map getActionMap() { return ProjectMenus.getActionGroup().toMap(); }
    
    public static void open(ActionContext2 owner,
                            List        nodes,
                            String defaultTitle)
    {
        // The view builder comes from the layout of the default text view in the user settings.
        UserSettings2 settings = owner.getApplication().getUserSettings();
        
        ViewBuilder builder
            = settings.getDefaultTextView().getLayout().getViewBuilder();
        
        // Construction and display are left to OpenProjectFrameTask, which reaches the private
        // constructor through the package constructor below.
        EdtUtil.run(new OpenProjectFrameTask(owner,
                                   builder,
                                   settings,
                                   nodes,
                                   defaultTitle));
    }
    
    private ProjectFrame(ActionContext2 owner,
                          ViewBuilder builder,
                                 FrameOptions settings)
    {
        super(owner.getDialogDisplayer());
        
        controller =
            new ProjectController(new ProjectSelection(),
                                          builder,
                                          settings.getNodes(),
                                          settings.getSelection(),
                                          settings.getTitle());
        
        // The project model, its frame settings and its action registry are all taken from the
        // owner's project.
        frame = owner.getProject();
        
        this.settings = frame.getSettingsStore().getFrameSettings();
        
        actions = frame.getActionRegistry();
        
        view = new ProjectContentView(settings);
    }
    
    // Used by OpenProjectFrameTask to reach the private constructor.
    ProjectFrame(ActionContext2 owner,
                 ViewBuilder builder,
                 FrameOptions settings,
                 OpenProjectFrameTask task)
    {
        this(owner, builder, settings);
    }
    
    public void refresh()
    {
        controller.refresh();
    }
    
    protected JComponent createPanel()
    {
        // Three columns: content, a gap and a fill column. Row 0 is the fill row, so the main view
        // takes any extra height.
        GridLayoutBuilder builder = new GridLayoutBuilder();
        
        builder.addColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        
        builder.begin();
        builder.setFillRow(0);
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();
        
        // The components go into rows 0, 2 and 4, with gap rows 1 and 3 between them.
        builder.add(controller.createComponent((ViewDecorator) null),
                                                     0, 0);
        
        builder.add(controller.getDetailsView().getComponent(),
                                                     2, 0);
        
        builder.add(holder.getComponent(),
                                                     4, 0);
        
        return builder.build();
    }
    
    protected JMenuBar createMenuBar()
    {
        return menus.createMenuBar(getWindow());
    }
    
    protected JComponent createContent()
    {
        // The panel from createPanel carries the whole window, so there is no separate content.
        return null;
    }
    
    public void reload()
    {
        controller.reload();
    }
    
    protected void onShow()
    {
        // The superclass runs first, then the controller is activated.
        super.onShow();
        controller.activate();
    }
    
    protected void onAttached()
    {
        DialogHolder window = getWindow();
        
        // The status line is attached before the menus are built.
        holder.attach(window);
        
        menus = new ProjectMenus(window,
                                           controller,
                                           settings,
                                           actions,
                                           view,
                                           new ErrorDialogHandler(getDisplayer()),
                                           getDisplayer());
        
        menus.install();
        
        // Registration is paired with the removal in onHide, and the superclass hook runs last.
        frame.addListener(this);
        
        super.onAttached();
    }
    
    protected void onHide()
    {
        super.onHide();

        // Each later attach builds a new ProjectMenus, so the menus uninstalled here are not
        // reused.
        frame.removeListener(this);
        
        menus.uninstall();
    }
    
    /**
     * Static accessor for the private controller.
     */
    static ProjectController getController(ProjectFrame projectFrame)
    {
        return projectFrame.controller;
    }
}
