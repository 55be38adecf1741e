package calmelio;

import java.awt.event.ActionListener;

// message sink that ignores everything
final class NoOpListener implements MessageSink
{
  public void onMessage(String cvsMessage)
  {
  }

  /**
   * Listeners are not stored, so none is ever notified.
   */
  public void addListener(ActionListener listener)
  {
  }
}
