/*
 * Background action that, when run, applies the option control's current value back to that same
 * control.
 */
package calmelio;

class UpdateAction
    extends BackgroundAction
{
    UpdateAction(OptionControl option, int mnemonic, boolean enabled)
    {
        super(mnemonic, enabled);
        owner = option;
    }


    public void run()
    {
        owner.applyValue(OptionControl.getCurrentValue(owner));
    }


    final OptionControl owner;
}
