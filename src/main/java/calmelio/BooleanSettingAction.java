/*
 * Toggle action that passes each new selected state to its owning commit panel as an option.
 */
package calmelio;

class BooleanSettingAction extends ToggleAction
{
   final CommitPanel owner;
   BooleanSettingAction(CommitPanel owner, ToggleModel model)
   {super(model); this.owner=owner;}

   public void setValue(boolean isSelected)
   {CommitPanel.setOption(owner,isSelected);}
}
