package calmelio;

import java.util.List;

/**
 * Binding that enables its targets while a check option is selected.
 */
final class MultiBinding extends ComponentBinding {

  private final CheckOption option;

  MultiBinding(List components, BindTarget[] targets, CheckOption option) {
    super(components, targets, (MultiBinding) null);
    this.option = option;
    // The super constructor ran before option was set, so the first state is set here.
    update(false);
  }

  protected boolean computeEnabled() {
    // While the super constructor runs, option is still null, so any call from there yields
    // disabled.
    return option != null && option.isSelected();
  }
}
