package calmelio;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.plaf.UIResource;

/**
 * Vertical box layout of an {@link AlignedPopupMenuUI}'s popup: before the size is computed and
 * before the items are laid out, the unused menu icons are replaced by spacers.
 */
class MenuLayout extends BoxLayout implements UIResource {

  private final AlignedPopupMenuUI ui;

  MenuLayout(AlignedPopupMenuUI ui, Container target, int axis) {
    super(target, axis);
    this.ui = ui;
  }

  public Dimension preferredLayoutSize(Container target) {
    // The size and the layout both prepare first, so the size reflects the replaced icons
    // whichever Swing asks for first.
    prepare();
    return super.preferredLayoutSize(target);
  }

  public void layoutContainer(Container target) {
    prepare();
    super.layoutContainer(target);
  }

  private void prepare() {
    // Both passes run these two steps in this order.
    AlignedPopupMenuUI.invokeBeforeLayout(ui);
    AlignedPopupMenuUI.invokeAlignIcons(ui);
  }
}
