package calmelio;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

/**
 * The options of a run over changed files, on tabs: how far the remote state is refreshed
 * (not, fast or deep). Bound to a request before it is shown; the choice is copied back with
 * {@link #collectSelection(RefreshPolicyHolder)}.
 */
final class TabbedViewPanel extends DialogRequest {
    /**
     * OPTIONS and LABELS are parallel: LABELS[i] names OPTIONS[i], so both must keep the same
     * order and length.
     */
    private static final RefreshOption[] OPTIONS = {RefreshOption.NO_REFRESH, RefreshOption.FAST_REFRESH,
            RefreshOption.DEEP_REFRESH};
    private static final String[] LABELS = {"Don't refresh the remote state", "Refresh the remote state fast",
            "Refresh the remote state deeply"};

    private final DialogDisplayer displayer;
    private final JRadioButton[] buttons = new JRadioButton[OPTIONS.length];
    private JTabbedPane tabs;

    TabbedViewPanel(DialogDisplayer displayer) {
        this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
        // The group allows at most one option to be selected at a time.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < OPTIONS.length; i++) {
            buttons[i] = new JRadioButton(LABELS[i]);
            group.add(buttons[i]);
        }
    }

    /** Shows the request's directory in the title and the stored refresh policy. */
    void bind(DiffRequest request, RefreshPolicyHolder holder, ActionContext2 context) {
        Checks.requireNonNull(context);
        BranchRef directory = request.getRemoteResource();
        // Without a remote resource, the title is set to null.
        setTitle(directory != null ? directory.getDisplayName() : null);
        for (int i = 0; i < OPTIONS.length; i++) {
            // The button whose option is the stored policy is selected; options are compared by
            // identity.
            buttons[i].setSelected(OPTIONS[i] == holder.getRefreshPolicy());
        }
    }

    /** Copies the chosen refresh policy into the holder. */
    void collectSelection(RefreshPolicyHolder holder) {
        for (int i = 0; i < OPTIONS.length; i++) {
            // Only a selected button writes, so with none selected the holder keeps its policy.
            if (buttons[i].isSelected()) {
                holder.setRefreshPolicy(OPTIONS[i]);
            }
        }
    }

    public JComponent getComponent() {
        // The tabs are built on the first call; later calls return the same tabs.
        if (tabs == null) {
            // One row per option, stacked in a single column.
            JPanel refresh = new JPanel(new GridLayout(OPTIONS.length, 1));
            for (int i = 0; i < OPTIONS.length; i++) {
                refresh.add(buttons[i]);
            }
            tabs = new JTabbedPane();
            tabs.addTab("Remote State", refresh);
        }
        return tabs;
    }
}
