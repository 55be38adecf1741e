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

    /**
     * A check-box toggle of the model: each perform flips it, and the item and
     * {@link #setValue(boolean)} follow the new state.
     */
    ToggleAction(ToggleModel model)
    {
        this(new ChoiceAction(model), true);
        setPersistent(true);
        setSelected(model.isSelected());
        model.addListener(new ToggleModelListener()
        {
            public void modelChanged(ToggleModel changed)
            {
                setSelected(changed.isSelected());
                setValue(changed.isSelected());
            }
        });
    }

    /** Told the new state of a check-box toggle. */
    public void setValue(boolean selected)
    {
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
