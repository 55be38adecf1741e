/*
 * Collects a profile, module, tag and folder, then on OK creates the folder and queues a
 * background checkout into it. The constructor fills the combo boxes and the default parent
 * folder; getComponent builds the layout once and wires OK to performAction. performAction records
 * the module in the shared HistoryList, makes the profile the selected repository and passes a
 * CheckoutCommand3, an ItemLoader and a Workspace to PerformCheckedAction.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a repository profile, a module (offered from the checkout history), an optional tag
 * and a new local folder, and on OK checks the module out into that folder in the background;
 * when the checkout succeeded the folder is added as a project and opened.
 */
final class CheckoutDialog extends DialogRequest {

  /** How many modules the checkout history keeps. */
  private static final int HISTORY_SIZE = 10;

  /**
   * Shared with the caller; performAction adds each started module to it, and the module box is
   * filled from it only once, in the constructor.
   */
  private final HistoryList history;
  private final DialogDisplayer displayer;
  private final ActionContext2 context;

  private final JComboBox repositoryBox = new JComboBox();
  private final JComboBox moduleBox = new JComboBox();
  private final JTextField tagField = new JTextField(24);
  private final JTextField parentField = new JTextField(24);
  private final JTextField nameField = new JTextField(24);
  private JPanel panel;

  CheckoutDialog(HistoryList history, DialogDisplayer displayer, ActionContext2 context) {
    this.history = (HistoryList) Checks.requireNonNull(history);
    this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
    this.context = (ActionContext2) Checks.requireNonNull(context);
    setTitle("Check Out");

    RepositoryList profiles = context.getApplication().getProjectTree();
    for (Iterator it = profiles.getRepositories().iterator(); it.hasNext();) {
      repositoryBox.addItem(new ProfileItem((Repository) it.next()));
    }
    // Profiles are matched by identity; if the selected one is not in the list, the combo box
    // keeps its first item, which addItem selects on an empty model.
    Repository selected = profiles.getSelectedRepository();
    for (int i = 0; i < repositoryBox.getItemCount(); i++) {
      if (((ProfileItem) repositoryBox.getItemAt(i)).profile == selected) {
        repositoryBox.setSelectedIndex(i);
      }
    }

    // Editable so a module not in the history can be typed; the code reads the editor's item, not
    // the selected item, to pick up typed text.
    moduleBox.setEditable(true);
    for (Iterator it = history.getValues().iterator(); it.hasNext();) {
      moduleBox.addItem(it.next());
    }

    parentField.setText(System.getProperty("user.home"));
  }

  public JComponent getComponent() {
    if (panel == null) {
      JButton browse = new JButton("Browse...");
      browse.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          JFileChooser chooser = new JFileChooser(parentField.getText());
          chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
          if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
            parentField.setText(chooser.getSelectedFile().getAbsolutePath());
          }
        }
      });
      JPanel parentRow = new JPanel(new BorderLayout(5, 0));
      parentRow.add(parentField, BorderLayout.CENTER);
      parentRow.add(browse, BorderLayout.EAST);

      // "..." browses the modules of the chosen profile; the chosen directory becomes the module.
      JButton modules = new JButton(new BrowseAction(context, displayer) {
        protected Repository getRepository() {
          ProfileItem item = (ProfileItem) repositoryBox.getSelectedItem();
          return item != null ? item.profile : null;
        }

        // An empty tag becomes null, the same rule performAction applies, so browsing and checkout
        // both treat it as head.
        protected ExportOptions getOptions() {
          Object module = moduleBox.getEditor().getItem();
          String tag = tagField.getText().trim();
          return new ExportOptions(module != null ? module.toString().trim() : "", tag.length() > 0 ? tag : null);
        }

        protected void setModule(String module) {
          moduleBox.getEditor().setItem(module);
        }
      });
      modules.setToolTipText("Repository Browser");
      JPanel moduleRow = new JPanel(new BorderLayout(5, 0));
      moduleRow.add(moduleBox, BorderLayout.CENTER);
      moduleRow.add(modules, BorderLayout.EAST);

      panel = new JPanel(new GridBagLayout());
      addRow(0, "Repository:", repositoryBox);
      addRow(1, "Module:", moduleRow);
      addRow(2, "Tag or branch (empty: head):", tagField);
      addRow(3, "Into folder:", parentRow);
      addRow(4, "New folder name (empty: module):", nameField);

      JButton ok = new JButton("OK");
      ok.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          performAction();
        }
      });
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          select(1);
        }
      });
      JPanel buttons = new JPanel();
      buttons.add(ok);
      buttons.add(cancel);
      GridBagConstraints c = new GridBagConstraints();
      // Row 5 sits below the five field rows and spans both columns, with the OK and Cancel pair
      // right-aligned.
      c.gridy = 5;
      c.gridwidth = 2;
      c.anchor = GridBagConstraints.EAST;
      panel.add(buttons, c);
    }
    return panel;
  }

  private void addRow(int row, String label, JComponent component) {
    // The label takes the first column; the component gets column 1, weightx 1 and horizontal
    // fill, so only it widens. GridBagLayout copies constraints on add, so changing c after the
    // first add does not move the label.
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = row;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    panel.add(new JLabel(label), c);
    c.gridx = 1;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    panel.add(component, c);
  }

  /**
   * Starts the checkout and closes the dialog; keeps it open while the profile, module or folder
   * is missing or the new folder already exists.
   */
  public void performAction() {
    ProfileItem item = (ProfileItem) repositoryBox.getSelectedItem();
    Object moduleValue = moduleBox.getEditor().getItem();
    String module = moduleValue != null ? moduleValue.toString().trim() : "";
    String parent = parentField.getText().trim();
    // Missing input returns without a message and leaves the dialog open; an empty profile list
    // makes item null here.
    if (item == null || module.length() == 0 || parent.length() == 0) {
      return;
    }
    String name = nameField.getText().trim();
    if (name.length() == 0) {
      // The default name is the last path segment: module "src/app/core" gives "core", and "core"
      // alone gives "core" because lastIndexOf returns -1.
      name = module.substring(module.lastIndexOf('/') + 1);
    }
    File folder = new File(parent, name);
    // Checked before mkdirs so an existing folder is never reused; mkdirs returns false whenever
    // the full path could not be made.
    if (folder.exists()) {
      Dialogs.showError(getTitle(), folder + " already exists.", null, displayer);
      return;
    }
    if (!folder.mkdirs()) {
      Dialogs.showError(getTitle(), "Can't create " + folder + ".", null, displayer);
      return;
    }
    String tag = tagField.getText().trim();
    // The history and the selected profile change only after the folder exists, so rejected input
    // leaves both untouched.
    history.add(module, HISTORY_SIZE);
    context.getApplication().getProjectTree().setSelectedRepository(item.profile);

    Workspace workspace = Workspace.load(context.getSettings());
    workspace.setName(name);
    workspace.setRootPath(folder.getAbsolutePath());
    // The checkout runs in the new folder and writes the module into it (target ".").
    ItemLoader loader = ItemLoader.forFile(item.profile, folder, context.getPreferences(),
        displayer, context.getRepositoryRoot(), context);
    // Target "." checks the module's contents straight into the folder rather than into a further
    // subfolder.
    CvsOperation checkout = new CheckoutCommand3(RepositoryPath.fromPath(module),
        tag.length() > 0 ? tag : null, ".");
    // The checkout runs on the application's executor; this method returns at once without waiting
    // for it.
    context.getTaskQueue().submit(ActionTask.create(
        new PerformCheckedAction(checkout, loader, workspace, context),
        context.getApplication().getExecutor(), displayer));
    // Reached only after the task was queued, so every early return above keeps the dialog open
    // for correction.
    super.performAction();
  }

  /** A repository profile shown by its name and CVSROOT. */
  private static final class ProfileItem {
    final Repository profile;

    ProfileItem(Repository profile) {
      this.profile = profile;
    }

    public String toString() {
      return profile.getName() + " (" + WorkingCopySession.cvsRootOf(profile) + ")";
    }
  }
}
