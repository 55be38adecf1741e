/*
 * Runnable that resets a diff panel model by updating it with an empty list and an empty map.
 */
package calmelio;

import java.util.Collections;

final class EmptyListRefreshTask
  implements Runnable
{
  final DiffPanelModel target;

  EmptyListRefreshTask(DiffPanelModel target)
  {
    this.target = target;
  }

  public void run()
  {
    DiffPanelUpdater.update(this.target, Collections.EMPTY_LIST, Collections.EMPTY_MAP);
  }
}
