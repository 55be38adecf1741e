package calmelio;

/**
 * The action of the button of an {@link ActionButtonHolder}: shows the holder's popup menu below
 * the button.
 */
final class PopupButtonAction extends MenuAction {
  private final ActionButtonHolder holder;

  PopupButtonAction(ActionButtonHolder holder) {
    this.holder = holder;
  }

  public void perform() {
    // The event being performed is handed over with the holder; onAction does the showing.
    ActionButtonHolder.onAction(holder, getCurrentEvent());
  }
}
