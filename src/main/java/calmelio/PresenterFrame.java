package calmelio;

import java.awt.Image;

/**
 * Frame containing and using a presenter.
 */
public class PresenterFrame extends ContentFrame implements FrameHandle
{

    // fields
    /** Presenter managed by this frame. */
    private final Presenter presenter;


    /**
     * Constructor.
     *
     * @param    presenter    presenter managed by this frame.
     *
     * @nullable    no
     */
    public PresenterFrame(Presenter presenter)
    {
        // Uses the application image as the frame icon.
        this(presenter, Dialogs.getAppImage());
    }


    /**
     * Constructor.
     *
     * @param    presenter    presenter to manage.
     * @param    icon    icon image to use.
     *
     * @nullable    no
     */
    public PresenterFrame(Presenter presenter, Image icon)
    {
        this.presenter = (Presenter) Checks.requireNonNull(
            presenter);

        setTitle(presenter.getTitle());
        setIconImage(icon);
    }


    public void accept()
    {
        // delegate
        closeWindow();
    }


    /**
     * The presenter is attached and initialized before its component is added, and refreshed only
     * once its component and default button are in place.
     */
    protected void layoutContents()
    {
        // initialize frame, delegate later
        setTitle(presenter.getTitle());
        setResizable(presenter.isResizable());

        presenter.attach(this);

        // initialize presenter
        presenter.initialize();

        // create contents
        getContentPane().add(presenter.getComponent());
        // The presenter's default button becomes the root pane default, so Enter triggers it.
        getRootPane().setDefaultButton(presenter.getDefaultButton());

        // refresh presenter contents
        presenter.refresh();

        // register action
        FrameActions.register(
            this, presenter.getComponent());
        // Runs last, after actions are registered and contents are filled.
        presenter.onShown();
    }


    /**
     * The superclass unregisters first; the presenter is closed afterwards.
     */
    protected void onClose()
    {
        // unregister
        super.onClose();

        // close presenter
        presenter.close();
    }


    /**
     * Returns presenter managed by this frame.
     *
     * @return    managed presenter.
     *
     * @nullable    no
     */
    public Presenter getPresenter()
    {
        return presenter;
    }

}
