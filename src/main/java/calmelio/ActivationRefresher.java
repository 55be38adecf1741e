package calmelio;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Base class for a PropertyChangeListener that refreshes some content when the focus returns to
 * the frame that it watches. It only refreshes if the application was deactivated in between.
 */
public abstract class ActivationRefresher implements PropertyChangeListener {

    protected static final ComponentLogger log = LogFactory.getLogger("sc.frame.activation");

    /**
     * Static, so every refresher shares it: a deactivation recorded by one watched frame is also
     * seen by all others.
     */
    private static long lastDeactivation;

    private final SubframeRegistry watched;
    private final ActivationSettings settings;
    private long lastActivation;

    protected abstract boolean shouldRefresh();
    protected abstract void refresh();
    protected abstract RefreshType getRefreshType();

    public ActivationRefresher(SubframeRegistry watched, ActivationSettings settings) {
        this.watched = (SubframeRegistry) Checks.requireNonNull(watched);
        this.settings = (ActivationSettings) Checks.requireNonNull(settings);
    }

    /**
     * Called when the focus of the application changes. 
     */
    public void propertyChange(PropertyChangeEvent event) {
        // The focus did not go to our frame: remember if it left our frame
        if (findSource(event.getNewValue()) != watched.getFrame()) {
            // Focus moved from our frame to somewhere else, so record when it left.
            if (findSource(event.getOldValue()) == watched.getFrame()) {
                log.debug(new StringBuffer().append("Deactivated ").append(watched.getFrame()).append(" via ").append(event.getOldValue()).toString());
                lastDeactivation = System.currentTimeMillis();
            }
            return;
        }

        // The frame was activated
        if (findSource(event.getOldValue()) != watched.getFrame() && event.getNewValue() == watched.getFrame()) {

            // Only refresh if there was a deactivation since the last activation
            log.debug(new StringBuffer().append("Activated ").append(watched.getFrame()).toString());
            // Both times start at 0, so an activation with no deactivation since the last one
            // never refreshes.
            if (lastActivation  >= lastDeactivation) {
                log.debug(new StringBuffer().append("No deactivation to external detected for ").append(watched.getFrame()).toString());
                return;
            }

            if (getRefreshType() == RefreshType.NONE) {
                log.debug("No refresh type set");
                return;
            }

            // Only set once the checks above pass, so an activation with refresh type NONE does
            // not count as the last activation.
            lastActivation = System.currentTimeMillis();
            // The always-refresh setting overrides everything. Otherwise a refresh needs
            // shouldRefresh, a recorded deactivation, and an absence that is not too recent.
            if (settings.isAlwaysRefresh() || shouldRefresh() && lastDeactivation != 0L && !isRecentDeactivation(lastActivation)) {
                refresh();
            } else {
                log.debug(new StringBuffer().append("Activation time too short for ").append(watched.getFrame()).toString());
            }
        }
    }

    /**
     * Walks up to the parentless top-level window and returns its active item. Returns null for
     * null input or when that window provides no active item.
     */
    private ActiveItem findSource(Object o) {
        if (o == null) {
            return null;
        }

        // Find the first parentless ancestor
        while (o instanceof Window && ((Window)o).getParent() != null) {
            o = ((Window)o).getParent();
        }

        if (o instanceof ActiveItemProvider) {
            return ((ActiveItemProvider) o).getActiveItem();
        }
        return null;
    }

    /**
     * IMMEDIATE never counts as recent. DELAYED counts as recent for under 5000 ms: a deactivation
     * at 1000 and an activation at 4000 gives 3000, so no refresh. Any other type fails the check.
     */
    private boolean isRecentDeactivation(long now) {
        if (getRefreshType() == RefreshType.IMMEDIATE) {
            return false;
        }
        Checks.check(getRefreshType() == RefreshType.DELAYED);
        return (now - lastDeactivation) < 5000;
    }
}
