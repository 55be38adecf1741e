package calmelio;

import javax.swing.JComponent;

/**
 * Form for the options of comparing two files: ignoring whitespace and case changes, and trimming
 * lines with inner-line changes. Its model is a {@link CompareSettings} holding the entered state.
 */
final class CompareInputForm {
  private final CheckOption ignoreWhitespace = new CheckOption("Ignore whitespace changes");
  private final CheckOption ignoreCase = new CheckOption("Ignore case changes");
  private final CheckOption trimInnerLines = new CheckOption("Trim whitespace of lines with inner-line changes");
  private final CompareSettings model;
  private JComponent component;

  CompareInputForm() {
    this(new CompareSettings());
  }

  /**
   * A form that shows and changes the given settings.
   */
  CompareInputForm(CompareSettings model) {
    // The form keeps this model and writes into it in getModel; it does not copy it.
    this.model = model;
    ignoreWhitespace.setSelected(model.isIgnoreWhitespaces());
    ignoreCase.setSelected(model.isIgnoreCaseChanges());
    trimInnerLines.setSelected(model.isTrimInnerLineChanges());
  }

  /**
   * Registers the options and builds the component; call once before getComponent.
   */
  public void setup(ComponentRegistry registry) {
    ignoreWhitespace.register(registry);
    ignoreCase.register(registry);
    trimInnerLines.register(registry);
    // finish comes after all three options are registered and before the layout is built.
    registry.finish();

    final GridLayoutBuilder builder = new GridLayoutBuilder();
    // One fill column; rows 0, 2 and 4 hold the options, rows 1 and 3 are gaps between them.
    builder.addFillColumn();
    builder.addRow();
    builder.addGapRow();
    builder.addRow();
    builder.addGapRow();
    builder.addRow();
    builder.add(ignoreWhitespace.getComponent(), 0, 0);
    builder.add(ignoreCase.getComponent(), 2, 0);
    builder.add(trimInnerLines.getComponent(), 4, 0);
    component = builder.build();
  }

  public JComponent getComponent() {
    // Throws if setup has not run yet.
    Checks.requireNonNull(component);
    return component;
  }

  /**
   * The settings as currently entered.
   */
  public CompareSettings getModel() {
    // Copies the check boxes into the model on every call and returns the same model passed to the
    // constructor.
    model.getIgnoreWhitespacesFlag().setSelected(ignoreWhitespace.isSelected());
    model.getIgnoreCaseFlag().setSelected(ignoreCase.isSelected());
    model.getTrimInnerLinesFlag().setSelected(trimInnerLines.isSelected());
    return model;
  }
}
