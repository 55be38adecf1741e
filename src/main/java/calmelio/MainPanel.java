package calmelio;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The central area of a main window: the open workspace, the output console and the progress
 * indicator.
 */
public final class MainPanel {
	private final MainFrame frame;
	private final FramePanels panels;
	private final JPanel panel;
	private final JLabel workspaceLabel;
	private final OutputPanel output;
	private final FileMarkers fileMarkers;
	private final WorkingCopyPanel files;
	private Workspace workspace;

	/**
	 * @param workspace the workspace to show first, may be <b>null</b>
	 * @param settings the application settings the panel is built for
	 */
	public MainPanel(MainFrame frame, FramePanels panels, JComponent indicator, Workspace workspace, Object settings) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
		this.panels = (FramePanels) Checks.requireNonNull(panels);
		Checks.requireNonNull(settings);
		// May be null. Then the label stays empty and no scan is scheduled.
		this.workspace = workspace;
		output = new OutputPanel(frame.getSettings().getUiSettings());
		fileMarkers = new FileMarkers(frame.getRepository());
		// workspaceText reads the workspace field, so the field must be set before this line.
		workspaceLabel = new JLabel(workspaceText());
		panel = new JPanel(new BorderLayout());
		panel.add(workspaceLabel, BorderLayout.NORTH);
		files = new WorkingCopyPanel(frame, panels);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, files.getComponent(),
				output.createComponent(new EmptyModel(), null).getComponent());
		split.setResizeWeight(0.7);
		panel.add(split, BorderLayout.CENTER);
		panel.add(indicator, BorderLayout.SOUTH);
		if (workspace != null) {
			// Read once the window is built: the scan asks the window for its workspace.
			EdtUtil.invokeLater(new Runnable() {
				public void run() {
					// Reads the field, not the constructor argument, so a workspace opened before
					// this runs is the one shown.
					files.setWorkspace(MainPanel.this.workspace);
				}
			});
		}
	}

	public JComponent getPanel() {
		return panel;
	}

	/**
	 * The workspace shown, or <b>null</b>.
	 */
	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Shows the workspace; one without a root starts in the default folder. The runnable runs
	 * once the workspace is shown.
	 */
	public void open(Workspace workspace, File defaultFolder, Runnable runnable) {
		// Must be called on the event thread, because it updates Swing components.
		EdtUtil.assertEventThread();
		// Only a workspace without a root gets the default folder, and only when a folder is
		// given.
		if (workspace.getRootPath() == null && defaultFolder != null) {
			workspace.setRootPath(defaultFolder.getPath());
		}
		// The field is set before the label text is rebuilt from it.
		this.workspace = workspace;
		workspaceLabel.setText(workspaceText());
		files.setWorkspace(workspace);
		panels.refreshMenus();
		frame.updateTitle();
		if (runnable != null) {
			runnable.run();
		}
	}

	/**
	 * The output console of the window.
	 */
	public Preferences getCurrentFolder() {
		return output;
	}

	/**
	 * The output console of the window.
	 */
	public OutputPanel getOutput() {
		return output;
	}

	/**
	 * The files of the workspace shown.
	 */
	public WorkingCopyPanel getFiles() {
		return files;
	}

	public FileMarkers getFileMarkers() {
		return fileMarkers;
	}

	private String workspaceText() {
		// Empty when there is no workspace. A workspace without a root path shows "null" in the
		// parentheses.
		return workspace != null ? workspace.getName() + " (" + workspace.getRootPath() + ")" : "";
	}
}
