/*
 * Keeps a Swing frame's size, position and maximized state in a WindowBoundsKey store and places
 * new windows away from other open ones. Move and resize events save the bounds while the frame is
 * not maximized, and state-change events save the maximized bits. A static map from store to an
 * insertion-ordered set of windows is filled by restoreBounds, emptied by the WINDOW_CLOSED
 * handler and read by findFreePosition. Closing goes through disposeWindow, which a subclass may
 * veto, and onWindowClosed and onDisposed each run at most once per window.
 */
package calmelio;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * <p>Base class for application windows.</p>
 * <p>Provides the ability to store and restore the size and started with
 * the correct dimensions.</p>
 */
public class ManagedWindow extends JFrame {
    private static final ComponentLogger logger = LogFactory.getLogger("q.frame");

    /**
     * Shared by all instances: each bounds store maps to the set of open windows using it, so
     * later windows with the same store can be placed beside the earlier ones.
     */
    private static final Map openWindows = WindowMapFactory.create();
    public static final ActionId closeAction = ActionId.create("file-close");
    public static final KeyStroke closeKeyStroke = SystemInfo.isMacOs()?
            KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.META_MASK):
            KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK);

    private boolean initialized;
    /**
     * Set on WINDOW_OPENED; WINDOW_CLOSING disposes only a window that was opened. A veto returns
     * before the flag is cleared, so a later close can try again.
     */
    private boolean wasOpened;
    /**
     * Makes onWindowClosed run only for the first WINDOW_CLOSED event; isClosed also reports it.
     */
    private boolean closeProcessed;
    private boolean disposed;
    /**
     * Null until restoreBounds runs and again after close; while null, no bounds or state are
     * saved.
     */
    private WindowBoundsKey boundsStore;
    
    /** Register the standard close action and accelerator in the given action group. */
    public static void registerCloseAction(ActionGroup group) {
        group.register(closeAction, closeKeyStroke, Localizer.getCloseText(), "Close this window.", null, new Object[0]);
    }

    /**
     * Compute initial bounds for the Window. Based on the 
     * given size and some heuristics, the window abounds are computed and
     * returned.
     * @param initialSize Initial size for the Window
     * @param activeWindow the active Window on startup
     * @return Bounds for position and size.
     */
    public static Rectangle computeBounds(Dimension initialSize, ActiveItemProvider activeWindow) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // The active window is left out of the occupied areas, so the new window may overlap it.
        return new Rectangle(findFreePosition((ManagedWindow)activeWindow, initialSize, screen), initialSize);
    }

    /** Create a new Window with the correct modifiers for events. */
    public ManagedWindow() {
        if (!WindowNames.isTestMode()) {
          EdtUtil.initialize();
        }
        // Enabling these masks makes AWT deliver events to processComponentEvent and
        // processWindowStateEvent even when no listener is registered.
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK|AWTEvent.WINDOW_STATE_EVENT_MASK);
        // 0 is DO_NOTHING_ON_CLOSE, so closing is handled only by processWindowEvent and
        // disposeWindow.
        setDefaultCloseOperation(0);
    }

    public String toString() {
        return getTitle() + " (" + getClass().getName() + ")";
    }

    protected JRootPane createRootPane() {
        return new ClientRootPane(this);
    }

    public final void show() {
      // A disposed window cannot be shown again; the check fails.
      Checks.check(!disposed);
      
      super.show();
    }

    public final void setDefaultCloseOperation(int op) {
        super.setDefaultCloseOperation(op);
    }

    protected void processComponentEvent(ComponentEvent event) {
        // Bounds are saved only while neither maximized bit is set, so a maximized frame does not
        // overwrite the stored normal bounds.
        if ((boundsStore != null) && ((getExtendedState() & (Frame.MAXIMIZED_HORIZ|Frame.MAXIMIZED_VERT)) == 0)) {
            switch (event.getID()) {
            case ComponentEvent.COMPONENT_MOVED:
                boundsStore.saveBounds(getBounds());
                break;
            case ComponentEvent.COMPONENT_RESIZED:
                if (SystemInfo.isMacOs()) {
                    boundsStore.saveState(Frame.NORMAL);
                }
                boundsStore.saveBounds(getBounds());
                break;
            }
        }
        super.processComponentEvent(event);
    }

    protected void processWindowStateEvent(WindowEvent event) {
        if (boundsStore != null) {
            switch (event.getID()) {
            case WindowEvent.WINDOW_STATE_CHANGED:
                // Only the maximized bits are kept: ICONIFIED|MAXIMIZED_BOTH (1|6) stores 6, so a
                // restored window never starts iconified.
                boundsStore.saveState(getExtendedState() & (Frame.MAXIMIZED_HORIZ|Frame.MAXIMIZED_VERT));
                break;
            }
        }
        super.processWindowStateEvent(event);
    }

    protected void processWindowEvent(WindowEvent event) {
        switch (event.getID()) {
        case WindowEvent.WINDOW_OPENED:
            onOpened();
            wasOpened = true;
            break;
        // If disposeWindow throws VetoException, the method returns before
        // super.processWindowEvent, so the closing event goes no further.
        case WindowEvent.WINDOW_CLOSING:
            try {
                if (wasOpened) {
                    disposeWindow();
                }
                wasOpened = false;
            } catch (VetoException e) {
                return;
            }
            break;
        case WindowEvent.WINDOW_CLOSED:
            if (closeProcessed) {
                logger.trace("WINDOW_CLOSED event was already processed, skipping this time");
            } else {
                onWindowClosed();
                closeProcessed = true;
            }
            break;
        case WindowEvent.WINDOW_ACTIVATED:
            WindowRegistry.getInstance().register(this);
            onActivated();
            break;
        case WindowEvent.WINDOW_DEACTIVATED:
            WindowRegistry.getInstance().unregister(this);
            break;
        }
        super.processWindowEvent(event);

    }

    public void dispose() {
        // An IllegalStateException from super.dispose is ignored so the disposed flag and
        // onDisposed still run.
        try {
            super.dispose();
        } catch (IllegalStateException e) {
            // ignored
        }
        // Checking and setting the flag under the lock makes onDisposed run once, even with
        // repeated or concurrent calls; super.dispose still runs each time.
        synchronized(this) {
            if (disposed) {
                return;
            }
            disposed = true;
    	}
        onDisposed();
    }

    /** Whether {@link #dispose()} has run. */
    public synchronized boolean isDisposed() {
        return disposed;
    }

    /** 
     * Does nothing on a Mac.
     */
    public void setIconImage(Image iconImage) {
        if (SystemInfo.isMacOs()) {
            // ignore
            return;
        }
        super.setIconImage(iconImage);
    }

    public final void setWindowModified(boolean modified) {
        getRootPane().putClientProperty("windowModified", modified ? Boolean.TRUE : Boolean.FALSE);
    }

    public final boolean isClosed() {
        return closeProcessed;
    }

    public final MenuAction createWindowHelper() {
        return new DefaultWindowHelper(this);
    }

    /**
     * initialized is set only after onInitialize returns, so if that hook throws, the next call
     * runs it again.
     */
    public final void ensureInitialized() {
        if (initialized) {
            return;
        }
        onInitialize();
        initialized = true;
    }

    public void restoreBounds(WindowBoundsKey store, Rectangle initialBounds) {
        Checks.requireNonNull(store);
        Checks.requireNonNull(initialBounds);
        // Bounds may be restored only once per window; a second call throws ValidationException.
        if (boundsStore != null) {
            throw new ValidationException("Bounds already set on " + WindowNames.describe(this));
        }
        boundsStore = store;
        boolean first = registerBoundsStore(store);
        Rectangle bounds = store.loadBounds(this);
        // With nothing stored yet, initialBounds is used and saved so the store has an entry from
        // now on.
        if (bounds == null) {
            bounds = initialBounds;
            store.saveBounds(initialBounds);
        }
        Rectangle computed = RectangleUtils.copy(bounds);
        // When other windows already share this store, the loaded location would stack this window
        // on them, so a free position is searched from that location.
        if (!first) {
            Rectangle preferredRectangle = RectangleUtils.fromPoint(computed.getLocation());
            computed.setLocation(findFreePosition(this, computed.getSize(), preferredRectangle));
        }

        setBounds(computed);
        int state = store.loadState();
        // A stored non-normal state such as MAXIMIZED_BOTH is applied after setBounds, which keeps
        // the normal bounds beneath the maximized frame.
        if (state != Frame.NORMAL) {
            setExtendedState(state);
        }

    }

    /**
     * Calls processWindowEvent directly instead of posting to the event queue, so the veto check
     * and dispose run before this method returns.
     */
    public void requestClose() {
        // low-level close: Just fire the close-event
        processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    protected void onDisposed() {
        // empty
    }

    protected void onInitialize() {
        // empty
    }

    protected void onOpened() {
        logger.debug("opening "+WindowNames.describe(this));
    }

    protected void disposeWindow() throws VetoException {
        dispose();
    }

    protected void onActivated() {
        logger.info("activated "+WindowNames.describe(this));
    }

    protected void onWindowClosed() {
        logger.debug("closed "+WindowNames.describe(this));
        // Removes this window from the shared store map so it no longer counts as occupied space.
        unregisterBoundsStore();
    }

    protected final void applySizeLimits(Dimension dimension) {
        if (!FeatureFlags.isSizeLimitSupported()) {
            return;
        }
        // Both sizes are set to the same dimension, by reflection and only when FeatureFlags
        // reports support.
        ReflectionUtils.invokeMethod(this, "setMinimumSize", Dimension.class, dimension);
        ReflectionUtils.invokeMethod(this, "setPreferredSize", Dimension.class, dimension);
    }

    private boolean registerBoundsStore(WindowBoundsKey store) {
        Set list = (Set)openWindows.get(store);
        if (list == null) {
            list = new java.util.LinkedHashSet();
            openWindows.put(store, list);
        }
        list.add(this);
        // True when this window is the only one in the store's set, which makes it the first
        // window for that store.
        return list.size() == 1;
    }

    private void unregisterBoundsStore() {
        if (boundsStore == null) {
            return;
        }
        Set list = (Set)openWindows.get(boundsStore);
        // The store's set must exist and must contain this window; either failure makes a check
        // fail.
        Checks.requireNonNull(list);
        Checks.check(list.remove(this));
        if (list.isEmpty()) {
            openWindows.remove(boundsStore);
        }
        // Clearing the store stops bound and state saving after close.
        boundsStore = null;
    }

    private static Point findFreePosition(ManagedWindow active, Dimension dimension, Rectangle screen) {
        ScreenPlacement placement = new ScreenPlacement(screen);
        for (Iterator i = openWindows.keySet().iterator(); i.hasNext(); ) {
            WindowBoundsKey key = (WindowBoundsKey)i.next();
            for (Iterator j = ((Set)openWindows.get(key)).iterator(); j.hasNext(); ) {
                ManagedWindow win = (ManagedWindow)j.next();
                // The active window and maximized windows are not counted as occupied.
                if ((win == active) || ((win.getExtendedState()& (Frame.MAXIMIZED_HORIZ|Frame.MAXIMIZED_VERT)) != 0)) {
                    continue;
                }
                placement.addOccupied(win.getBounds());
            }
        }
        return placement.findPosition(dimension);
    }
}
