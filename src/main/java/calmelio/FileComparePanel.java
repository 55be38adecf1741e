package calmelio;

import javax.swing.JComponent;

/**
  *  Application dialog to user input file path pairs
  *  for comparison and selection of comparison settings.
  */
final class FileComparePanel
  extends ConfigPanel2
{

  /**
   * A single form instance serves as both the shown component and the source of the model.
   */
  private final CompareInputForm content = new CompareInputForm();

  /**
    *  Initializes a new instance.
    */
  public FileComparePanel()
  {
    setTitle(FileCompareMessages.getTitle());
    getDescriptionArea().setText(FileCompareMessages.getDescription());
    initComponents();
  }

  /**
   * Called by the base class during initComponents(), after the constructor has set the descriptor.
   */
  protected JComponent createComponent()
  {
    content.setup(ComponentRegistry.create());
    return content.getComponent();
  }

  /**
   * Returns the settings as currently entered in the form.
   */
  public CompareSettings getModel()
  {
    return content.getModel();
  }

}
