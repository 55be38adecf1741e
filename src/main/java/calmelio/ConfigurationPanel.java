/*
 * Preferences panel with a choice control and a checkbox that copies values between StatusPrefs
 * and its controls. load fills the controls from prefs and save writes them back. createComponent
 * registers both controls with a new registry each time it is called, then places them on a grid
 * layout.
 */
package calmelio;

import javax.swing.JComponent;

public final class ConfigurationPanel implements PrefsPanel
{
   private final OpenActionChoice fileSettings=
      OpenActionChoice.create(
         PrefTexts.choiceLabel(),
         PrefTexts.choiceValues(),
         PrefTexts.choiceNames(),false);
   private final CheckOption viewSettings=
      new CheckOption(PrefTexts.optionLabel());

   public JComponent createComponent()
   {
      ComponentRegistry registry=ComponentRegistry.create();
      fileSettings.register(registry);
      viewSettings.register(registry);
      GridLayoutBuilder builder=new GridLayoutBuilder();
      builder.addRow();
      builder.addGapRow();
      builder.addFillRow();
      builder.add(fileSettings.getLabel(),0,0);
      builder.addColumn();
      builder.addGapColumn();
      builder.addFillColumn();
      builder.add(fileSettings,0,0,2,1);
      builder.add(viewSettings.getComponent(),3,0,1,3);
      return builder.build();
   }


   public String getTitle() {return Texts.preferencesTitle();}

   /**
    * load and save mirror each other: the choice maps to getChoice and setChoice, and the checkbox
    * maps to the flag.
    */
   public void load(StatusPrefs prefs)
   {
      fileSettings.setSelection(prefs.getChoice());
      viewSettings.setSelected(prefs.getFlag());
   }

   public void save(StatusPrefs prefs)
   {
      prefs.setChoice(fileSettings.getSelection());
      prefs.setFlag(viewSettings.isSelected());
   }
}
