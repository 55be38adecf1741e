package calmelio;

class ToggleAction extends MenuAction
{
    final boolean value;
    final ChoiceAction owner;

    ToggleAction(ChoiceAction owner, boolean value)
    {
        super();
        this.owner = owner;
        this.value = value;
        
    }

    public void perform()
    {
        // With no current value the owner's own action runs; otherwise this toggle sets the fixed
        // value.
        if (ChoiceAction.currentOf(owner) == null)
        {
            owner.perform();
        }
        else
        {
            ChoiceAction.setCurrent(owner, value);
        }        
    }
}
