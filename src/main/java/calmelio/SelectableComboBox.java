package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public final class SelectableComboBox extends FilterBase {
    public SelectableComboBox(String itemClass) {
        super(itemClass);

        final JComboBox unwrap = getComboBox();
        // Pins the current minimum and preferred sizes, so later item changes do not make Swing
        // recompute them and resize the box.
        unwrap.setMinimumSize(unwrap.getMinimumSize());
        unwrap.setPreferredSize(unwrap.getPreferredSize());
    }

    protected void updateState() {
        final boolean isSelectable = isSelectable();
        // Editing needs a real revision and at least two items. The placeholder text added for an
        // empty list is not a Repository, so it disables editing.
        final boolean canEdit = isSelectable && getSelectedRevision() != null && getItemCount() > 1;
        getEditButton().setEnabled(canEdit);
        getSelectButton().setEnabled(isSelectable);
    }

    public Repository getSelectedRevision() {
        final Object selection = getSelectedItem();
        if (selection instanceof Repository) return (Repository)selection;
        return null;
    }

    public void setItems(List<Repository> branches, String defaultText) {
        if (branches.size() > 0) {
            // Select a single newly added item, otherwise keep the current selection
            List<Repository> newItems = new ArrayList<Repository>(branches);
            // removeAll compares with equals, so only branches not already in the box remain.
            newItems.removeAll(getItems());
            Repository defaultItem = getSelectedRevision();
            Repository newSelection = newItems.size() == 1 ? newItems.get(0) : null;

            clearItems();

            for (final Repository branch : branches) {
                addItem(branch);
                // The old selection is kept only if this very instance is in the new list; an
                // equal copy does not count.
                if (newSelection == null && branch == defaultItem) {
                    newSelection = defaultItem;
                }
            }

            // Falls back to the first branch when nothing new or previous matched.
            if (newSelection == null) newSelection = branches.get(0);
            setSelectedItem(newSelection);
        } else {
            clearItems();
            // An empty list shows only a text item, so getSelectedRevision returns null
            // afterwards.
            if (defaultText == null) defaultText = RepositoryProfileText.getNoRepositoryMessage();
            addItem(defaultText);
        }

        updateState();
    }

    /**
     * Enables or disables the label and the box together with its buttons.
     */
    public void setActive(boolean active) {
        getComboBox().setEnabled(active);
        getLabel().setEnabled(active);
        updateState();
    }

    public void selectItem(Repository item) {
        if (item != null) setSelectedItem(item);
    }
}
