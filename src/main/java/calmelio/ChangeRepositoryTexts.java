/*
 * Supplies the fixed texts of the dialog that rewrites CVS/Root files. Titles, the Manage label
 * and the progress message go through Localizer.localize; the description, the hints, the profile
 * label and the prompt are returned as plain strings.
 */
package calmelio;

public final class ChangeRepositoryTexts
{
    public static String getTitle()
    {
        // Localizes the same source text that getPlainTitle returns, so callers that need the
        // untranslated title use that method instead.
        return Localizer.localize( getPlainTitle() );
    }


    public static String getDescription()
    {
        return
            "Changes the content of the "
            + "CVS/Root files for the selected directory and all belonging subdirectories.";
    } // getDescription()


    public static String getPlainTitle()
    {
        return "Change Used Repository";
    } // getPlainTitle()


    public static String getProfileHint()
    {
        return
            "Select the repository profile which should be used"
            + " to access this repository in the future.";
    } // getProfileHint()


    public static String getCreateProfileText()
    {
        // Builds the hint around the raw Manage text, the same string that getManageLabel
        // localizes for the button.
        return
            "If there is currently no profile for the target"
            + " repository defined, you can click " + getManageText() + " to create one.";
    } // getCreateProfileText()


    public static String getProfileLabel()
    {
        return "Repository Profile";
    } // getProfileLabel()


    public static String getManageLabel()
    {
        return Localizer.localize( getManageText() );
    } // getManageLabel()


    private static String getManageText()
    {
        return "Manage";
    } // getManageText()


    public static String getSelectProfileMessage()
    {
        return "Please choose the new repository profile to use.";
    } // getSelectProfileMessage()


    public static String getChangingRootMessage()
    {
        return Localizer.localize( "Changing CVS/Root files" );
    } // getChangingRootMessage()


}
