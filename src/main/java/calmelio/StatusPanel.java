/*
 * Preferences panel that shows a text summary formatted from the status model above an item list.
 * createComponent lays the two out in rows 0 and 1. load and save only move the item list between
 * the panel and the prefs store.
 */
package calmelio;

import javax.swing.JComponent;

public final class StatusPanel implements PrefsPanel {
  private final StatusList list = new StatusList();
  private final StatusModel model;

  public StatusPanel(StatusModel model) {
    // A null model is rejected here, before any component is built.
    this.model = (StatusModel) Checks.requireNonNull(model);
  }

  public JComponent createComponent() {
    list.setDisplayed(ComponentRegistry.create());
    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.begin();
    // The summary wraps at a width of 400 and uses the standard text color.
    builder.add(WrappedTextArea.create(
        StatusFormatter.format(model), ColorResources.getTextColor(), 400), builder.currentRow(), 0);
    builder.nextRow();
    builder.add(list.getComponent(), builder.currentRow(), 0);
    return builder.build();
  }

  public String getTitle() {
    return Messages.title();
  }

  public void load(PrefsStore settings) {
    list.setItems(settings.getItems());
  }

  public void save(PrefsStore settings) {
    settings.setItems(list.getItems());
  }
}
