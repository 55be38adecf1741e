/*
 * Hosts a DialogSource in a frame. Panel, menu bar and content are delegated to the source, along
 * with the attach, show and hide hooks, and showing and closing are reported to the FrameManager.
 * doAttach, doShow and doHide call DialogHolder's own hooks directly, bypassing the overrides that
 * forward to the content. canClose runs on the event thread, refuses a second close attempt while
 * one is in progress, asks the content and then hides and disposes the frame.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

/**
 * A frame that shows a {@link DialogSource}'s content.
 */
public abstract class SubFrame
    extends DialogHolder
    implements ManagedFrame
{
    private static final Logger log =
        LogFactory.getLogger("q.frameManager.subFrame");
    
    private final DialogSource content;
    
    private final FrameManager manager;
    
    private boolean closing;
    
    /**
     * Creates the frame.
     *
     * @param      model The content model.
     * @param manager The manager providing the frame context.
     */
    protected SubFrame(DialogSource model,
                             FrameManager    manager)
    {
        super(manager.getContext().getParentFrame());
        
        content = (DialogSource)Checks.requireNonNull(model);
        
        content.attach(this);
        
        this.manager = manager;
    }
    
    protected JComponent createPanel()
    {
        JComponent result = content.createPanel();
        
        // Under the Apple look and feel, the panel is made opaque.
        if (SystemInfo.isAppleLookAndFeel())
        {
            result.setOpaque(true);
        }
        
        return result;
    }
    
    /**
     * Creates the menu bar from the content.
     */
    protected JMenuBar createMenuBar()
    {
        return content.createMenuBar();
    }
    
    protected JComponent createContent()
    {
        JComponent result = content.createContent();
        
        // Frame decorations are installed on the content's component before it is returned.
        FrameDecorations.install(this, result);
        
        return result;
    }
    
    public DialogHolder getFrame()
    {
        return this;
    }
    
    public void doAttach()
    {
        super.onAttached();
    }
    
    public void doShow()
    {
        super.onShow();
    }
    
    public void doHide()
    {
        super.onHide();
    }
    
    public final FrameContext getFrameContext()
    {
        return manager.getContext();
    }
    
    protected void onAttached()
    {
        // This override does not call the superclass hook; that hook is reached only through
        // doAttach. onShow and onHide follow the same pattern.
        content.onAttached();
    }
    
    protected void onShow()
    {
        content.onShow();
        
        // The manager is told after the content has been shown.
        manager.frameShown(this);
    }
    
    protected void checkClose()
        throws VetoException
    {
        // A close attempt that is not forced is vetoed whenever the content refuses.
        if (!canClose(false))
        {
            throw new VetoException();
        }
    }
    
    protected void onClosed()
    {
        // The superclass runs first, then the manager is told.
        super.onClosed();
        
        manager.frameClosed(this);
    }
    
    protected void onHide()
    {
        content.onHide();
    }
    
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        
        result.append("title: ");
        result.append(getTitle());
        
        result.append("; ");
        result.append(WindowNames.describe(content));
        
        return result.toString();
    }
    
    public boolean canClose(boolean force)
    {
        EdtUtil.assertEventThread();
        log.debug("Trying to close subframe "+WindowNames.describe(this));
        // Re-entry guard: a call made while the content is still deciding brings the frame to the
        // front and returns false.
        if (closing)
        {
            log.debug("Already trying to close subframe "+
                WindowNames.describe(this));
            toFront();
            return false;
        }
        
        closing = true;
        
        try
        {
            if (!content.canClose(force))
            {
                log.debug("Content rejected closing subframe "+
                    WindowNames.describe(this));
                return
                    false;
            }
        }
        finally
        {
            // The flag is reset in finally, even when the content throws.
            closing = false;
        }
        
        // The frame is hidden and disposed only after the content has agreed.
        setVisible(false);
        dispose();
        
        log.debug(
            "Close subframe is initiated "+
            WindowNames.describe(this));
        
        return true;
    }
}
