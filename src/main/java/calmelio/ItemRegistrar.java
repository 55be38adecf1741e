package calmelio;

class ItemRegistrar extends PrefixedVisitor {

    final ActionTreePanel owner;

    ItemRegistrar(final ActionTreePanel panel, final LabelFormatter formatter) {
        super(formatter);
        owner = panel;
    }

    /**
     * The list keeps the emit order, and the map gives lookup by action id.
     */
    @Override
    protected void emit(final String label, final ActionId id) {
        final ActionItem item = new ActionItem(label, id);
        ActionTreePanel.getItems(owner).add(item);
        ActionTreePanel.getItemMap(owner).put(id, item);
    }

}
