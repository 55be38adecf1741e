package calmelio;

import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A dialog displayer that displays dialogs relative to a specified
 * main frame.
 *
 */
class FrameDisplayer implements DialogDisplayer
{
    /**
     * The frame to display dialogs relative to, may be <b>null</b>.
     */
    private final JFrame frame;

    /**
     * The frame registry that owns this displayer.
     */
    final FrameRegistry registry;


    /**
     * Creates a new frame displayer for the given frame.
     *
     * @param   registry   the frame registry that owns this displayer
     *
     * @param   frame   the main frame to use for relative displays
     */
    private FrameDisplayer( FrameRegistry registry, JFrame frame )
    {
        this.registry = registry;
        this.frame    = frame;
    }


    /**
     * Displays the specified request and returns its result.
     *
     * @param   request   the request to display
     *
     * @return  the result of the dialog request
     */
    public int show( DialogRequest request )
    {
        Checks.requireNonNull( request );

        // On the event thread the dialog runs directly, since waiting on that same thread would
        // deadlock.
        if ( SwingUtilities.isEventDispatchThread() )
        {
            FrameRegistry.invokeInScope(
                request, false, currentWindow(),
                FrameRegistry.getActiveWindows( registry ) );
        }
        else
        {
            EdtUtil.invokeAndWait(  new DisplayTask( this, request ) );
        }

        // The result is read only after the dialog has finished on either path.
        return request.getResult();
    }


    /**
     * Brings the current window of this displayer to front.
     */
    public void bringToFront()
    {
        Window window = currentWindow();

        if ( window!= null )
        {
            window.toFront();
        }
    }


    /**
     * Returns the window that can be used to place a dialog on.
     *
     * @return  the current window
     */
    private Window currentWindow()
    {
        // Must run on the event thread because it reads the registry's window state.
        EdtUtil.assertEventThread();

        // Order of preference: the top modal dialog, then the first window of this frame's group,
        // then the frame itself, then the first pending window, then the fallback window.
        ModalDialog topItem = FrameRegistry.getTopItem( registry );

        if ( topItem!= null )
        {
            return topItem;
        }

        if ( frame!= null )
        {
            List group = ( List )FrameRegistry.getFrameGroups( registry ).get( 
                    frame );

            if ( group!= null && group.size()> 0 )
            {
                return ( Window )group.get( 0 );
            }

            return frame;
        }

        if ( FrameRegistry.getPendingWindows( registry ).size()> 0 )
        {
            return ( Window )FrameRegistry.getPendingWindows( registry ).get( 
                0 );
        }

        return FrameRegistry.getFallbackWindowOf( registry );
    }


    /**
     * Creates a new frame displayer for the given frame; used by the
     * frame registry.
     *
     * @param   registry   the frame registry that owns this displayer
     *
     * @param   frame   the main frame to use for relative displays
     *
     * @param   access   unused
     */
    FrameDisplayer( FrameRegistry registry, JFrame frame,
            FrameRegistryAccess access )
    {
        this( registry, frame );
    }
}
