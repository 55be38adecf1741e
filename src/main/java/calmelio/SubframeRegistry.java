package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A base for frames that have subframes.
 */
public class SubframeRegistry {
    private static final ComponentLogger LOG= LogFactory.getLogger("q.frameManager.mainView");

    private final List subframes= new ArrayList();
    private final ActiveItem frame;

    public SubframeRegistry(ActiveItem frame) {
        this.frame= (ActiveItem) Checks.requireNonNull(frame);
        // The frame gets this registry while the constructor is still running.
        frame.register(this);
    }

    public final ActiveItem getFrame() {
        return frame;
    }

    /** @return an unmodifiable view of the subframes. */
    final List getSubframes() {
        return Collections.unmodifiableList(subframes);
    }

    /**
     * Checks if this frame and its subframes can be closed.
     * @return true if everything can be closed.
     */
    public boolean checkSubframes() {
        // iterates over a copy of the subframes
        boolean allCanClose= true;

        // The copy keeps subframes added or removed during canClose from disturbing the loop.
        ArrayList tmp= new ArrayList(subframes);
        for (Iterator ie = tmp.iterator(); ie.hasNext(); ) {
            SubFrame frame= (SubFrame) ie.next();
            // Every subframe is asked, even after one refuses, so each one gets its canClose(true)
            // call.
            if (!frame.canClose(true)) {
                allCanClose= false;
            }
        }
        return allCanClose;
    }

    /**
     * The base class accepts no key.
     */
    public boolean accepts(Object key) {
        return false;
    }

    final void addSubframe(SubFrame frame) {
        Checks.requireNonNull(frame);

        // The list never holds duplicates. Adding a present subframe or removing an absent one
        // throws ValidationException.
        if (subframes.contains(frame)) {
            throw new ValidationException("Could not add duplicate subframe " + WindowNames.describe(frame));
        }

        LOG.info("Added subframe " + WindowNames.describe(frame));
        subframes.add(frame);
    }

    final void removeSubframe(SubFrame frame) {
        Checks.requireNonNull(frame);

        if (!subframes.contains(frame)) {
            throw new ValidationException("Could not remove subframe " + WindowNames.describe(frame));
        }

        LOG.info("Removed subframe " + WindowNames.describe(frame));
        subframes.remove(frame);
    }
}
