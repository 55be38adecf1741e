/*
 * Disables the owner panel's controller while locked and enables it again when unlocked.
 */
package calmelio;

class OwnerStateListener implements LockListener
{
    final MainWindowPanel owner;

    OwnerStateListener( MainWindowPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public void lockChanged( final boolean locked )
    {
        MainWindowPanel.getController(owner).setEnabled( !locked );
    }
}
