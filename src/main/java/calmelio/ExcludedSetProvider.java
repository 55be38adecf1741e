/*
 * Supplies ExcludedSetBase with its items by asking ExcludeOwner for this owner's excluded actions
 * on each call.
 */
package calmelio;

import java.util.Set;

class ExcludedSetProvider extends ExcludedSetBase {
  final ExcludeOwner owner;

  ExcludedSetProvider(ExcludeOwner owner) {
    this.owner = owner;
  }

  protected Set getItems() {
    return ExcludeOwner.getExcludedActions(owner);
  }
}
