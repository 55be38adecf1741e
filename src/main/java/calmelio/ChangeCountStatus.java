/*
 * Status bar part that shows a text model plus two labels and receives status text through
 * setStatus. Its labels are reached through the static accessors, and bind attaches listeners from
 * a MergeView and a PaneSettings that forward to this instance.
 */
package calmelio;

import javax.swing.JComponent;

final class ChangeCountStatus implements StatusComponent, StatusSink {
    /**
     * All status text is stored under this one key, so each setStatus call replaces the previous
     * text.
     */
    private static final Comparable sortKey = new IntKey(1);

    private final StatusLabel countLabel;
    private final StatusLabel lineLabel;
    private final StatusTextModel model;
    private final JComponent panel;

    public ChangeCountStatus() {
        final StatusBarBuilder builder = new StatusBarBuilder();
        model = builder.addTextModel(StatusLayouts.defaultLayout());
        // The labels start with the texts "99999:999" and "9999 changes".
        countLabel = builder.addLabel(formatRange(99999, 999));
        lineLabel = builder.addLabel(formatCount(9999));
        panel = builder.build();
    }

    public void setStatus(String count) {
        // Must be called on the event dispatch thread, as asserted here.
        EdtUtil.assertEventThread();
        model.put(sortKey, count);
    }

    public JComponent getComponent() {
        return panel;
    }

    public void bind(final MergeView guiBase, final PaneSettings countModel) {
        guiBase.setCaretListener(new ChangeAdapter(this));
        countModel.addListener(new RemovalAdapter(this));
    }

    private String formatRange(int start, int end) {
        return
            new StringBuffer().append(start).append(":").append(end).toString();
    }

    private String formatCount(int count) {
        StringBuffer result = new StringBuffer(20);
        result.append(count);
        result.append(" change");
        // Only a count of exactly one stays singular: 1 gives "1 change", while 0 gives "0
        // changes".
        if (count != 1) result.append("s");
        return result.toString();
    }

    static String rangeText(ChangeCountStatus status, int start, int end) {
        return status.formatRange(start, end);
    }

    static StatusLabel getCountLabel(ChangeCountStatus status) {
        return status.countLabel;
    }

    static String countText(ChangeCountStatus status, int count) {
        return status.formatCount(count);
    }

    static StatusLabel getLineLabel(ChangeCountStatus status) {
        return status.lineLabel;
    }
}
