package calmelio;

/**
 * Menu item whose name, description and tooltip all come from its owner.
 */
class CommandMenuItem
    extends BaseMenuItem
{
    final CommandOwner owner;

    CommandMenuItem( final CommandOwner owner )
    {
        this.owner = owner;
    }


    protected String getName()
    {
        return CommandOwner.nameOf( this.owner );
    }


    protected String getDescription()
    {
        return CommandOwner.descriptionOf( this.owner );
    }


    protected String getTooltip()
    {
        return CommandOwner.tooltipOf( this.owner );
    }


    public void run()
    {
        super.run();

        // On macOS the owner's command is run from here as well, after the base run.
        if( SystemInfo.isMacOs() )
        {
            new CommandExecutor( this, ActionMode.DEFAULT ).execute( CommandOwner.argumentsOf( this.owner ) );
        }
    }
}
