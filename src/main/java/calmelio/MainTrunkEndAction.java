package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * An action, bound to Ctrl+End, moving the target to the end of the main
 * trunk.
 *
 */
final class MainTrunkEndAction extends MenuAction
{

    /**
     * Binds Ctrl+End on the spinner under the action key "moveMainTrunkEnd".
     */
    public static void install(Spinner target)
    {
        SwingUtil.install(target,
                        new MainTrunkEndAction(target.getTarget()),
                        KeyStroke.getKeyStroke(KeyEvent.VK_END,
                            InputEvent.CTRL_MASK),
                        "moveMainTrunkEnd");
    }

    private final LogGraphView target;

    /**
     * Constructor.
     * @param target the move target receiving the move events
     */
    private MainTrunkEndAction(LogGraphView target)
    {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform()
    {
        Branch b = Branches.find(target.getCurrent());
        // If no branch is found for the current position, the target moves to where it already is.
        target.moveTo(b != null ? b : target.getCurrent());
    }
}
