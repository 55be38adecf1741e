/*
 * Base for items that belong to a GroupOwner and keep the index it assigns. Building one with an
 * owner adds it at once; detach drops the owner and sets the index to -1. Sameness is identity.
 */
package calmelio;

public abstract class OwnedItem implements GroupItem {

    private GroupOwner owner;
    private int index;

    protected OwnedItem(final GroupOwner group) {
        owner = group;
        // Without an owner the index stays 0 until detach sets it to -1.
        if (owner != null) {
            index = group.addItem(this);
        }
    }

    public final int getIndex() {
        return index;
    }

    public final boolean isSameItem(final GroupItem item) {
        return item == this;
    }

    public final GroupItem self() {
        return this;
    }

    public final GroupOwner getOwner() {
        return owner;
    }

    public final void detach() {
        owner = null;
        index = -1;
    }
}
