/*
 * Builds a column of buttons beside a scroll pane with a LayoutBuilder and registers each button
 * with the owner. Buttons take one row each in the last column. Each button after the first is
 * preceded by a separator row if one was requested, and by a plain row gap otherwise. layoutPane
 * then places the pane in its own column, spanning every row used.
 */
package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

final class ButtonRow {

    private ButtonRow(ComponentRegistry owner) {
        this.owner = owner;
        this.layout = new LayoutBuilder();
        this.paneColumn = layout.getPaneColumn();
        layout.startLayout();
        this.lastColumn = layout.getLastColumn();
    }

    public void addButton(MenuAction action) {
        // A null action adds nothing, and a pending separator stays pending for the next real
        // button.
        if (action == null) {
            return;
        }

        flushSeparator();
        JButton button = MenuItemBuilder.createButton(action);
        layout.add(button, layout.nextRow(), lastColumn);
        owner.register(button);
    }

    public void requestSeparator() {
        separatorPending = true;
    }

    public JComponent layoutPane(JScrollPane pane) {
        layout.newRow();
        // The pane starts at row 0 and spans through the current row, so it sits beside all the
        // buttons added before.
        layout.add(pane, 0, paneColumn, layout.getRow() + 1, 1);
        return layout.build();
    }

    private void flushSeparator() {
        // Spacing is added only once a row exists, so the first button gets neither a gap nor a
        // separator.
        if (layout.getRow() >= 0) {
            if (separatorPending) {
                layout.addSeparatorRow();
                separatorPending = false;
            } else {
                layout.addRowGap();
            }
        }
    }

    private final ComponentRegistry owner;
    private final LayoutBuilder layout;
    private final int paneColumn;
    private final int lastColumn;
    /**
     * Set by requestSeparator and consumed by the next addButton.
     */
    private boolean separatorPending;

}
