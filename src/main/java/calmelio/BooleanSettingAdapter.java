package calmelio;

/**
 * Adapter that writes a message to a {@link ProgressLog} when toggled:
 * <ul>
 * <li><em>true:</em> {@link CloseDialogTexts#finishedMessage()} is logged.</li>
 * <li><em>false:</em> {@link CloseDialogTexts#abortedMessage()} is logged.</li>
 * </ul>
 */
public class BooleanSettingAdapter implements ToggleListener {

    private final ProgressLog target;

    public BooleanSettingAdapter(final ProgressLog target) {
        // Checked here so onToggle never logs to a null target.
        Checks.requireNonNull(target);
        this.target = target;
    }

    public void onToggle(final boolean status) {

        if (status) {
            target.log(CloseDialogTexts.finishedMessage());
        } else {
            target.log(CloseDialogTexts.abortedMessage());
        }
    }
}
