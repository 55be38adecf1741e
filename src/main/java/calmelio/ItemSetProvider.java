package calmelio;

import java.util.Set;

/**
* Provides the item set of its owner.
*/
class ItemSetProvider extends ExcludedSetBase {
  final TaskOwner owner;

  /*package*/ ItemSetProvider(TaskOwner owner) {
    this.owner = owner;
  }

  protected Set getItems() {
    // Looked up from the owner on every call and never cached.
    return TaskOwner.itemSetOf(owner);
  }

}
