/*
 * Visitor callback that turns each emitted label and ActionId into an ActionTreeItem and records
 * it in both the panel's item list and its map keyed by id, so a lookup by id returns the same
 * object the list holds.
 */
package calmelio;

class ItemRegistrar extends PrefixedVisitor {

    final ActionTreePanel owner;

    ItemRegistrar(final ActionTreePanel panel, final ValueFormatter formatter) {
        super(formatter);
        owner = panel;
    }

    @Override
    protected void emit(final String label, final ActionId id) {
        final ActionTreeItem item = new ActionTreeItem(label, id);
        ActionTreePanel.getItems(owner).add(item);
        ActionTreePanel.getItemMap(owner).put(id, item);
    }

}
