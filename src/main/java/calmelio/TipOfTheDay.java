/*
 * A menu action that shows the tips as an HTML carousel in a dialog. perform takes the TipState
 * from the settings and passes it to showTips. showTips starts the carousel at the saved index,
 * and once the dialog closes, writes the index the user ended on back into that same state. The
 * list of tips is built anew for every display, so a saved index is only a position in that list.
 */
package calmelio;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class TipOfTheDay extends MenuAction{
    
    /**
     * requireNonNull in the constructor ensures this is set before perform runs.
     */
    private final ActionContext2 context;

    /**
     * The dialog's answer is ignored; the index is saved back however the dialog was closed.
     */
    public static void showTips(DialogDisplayer parent, TipState state){
        HtmlCarousel carousel = new HtmlCarousel(describePerformance());
        // The stored index is passed as is; any range checking is left to HtmlCarousel.
        carousel.setIndex(state.getIndex());
        TipListener actionlistener = new TipListener(state, null);
        // The stylesheet is looked up next to this class. If it is missing, getResource returns
        // null and that null goes to HtmlView.
        URL url_ = TipOfTheDay.class.getResource("Tips.css");
        HtmlView htmlview = new HtmlView(carousel, actionlistener, url_);
        Dialogs.answeredYes(htmlview, parent);
        // Because this writes into the state object taken from the settings, the next showTips
        // call resumes at this tip.
        state.setIndex(carousel.getIndex());
    }
    
    public TipOfTheDay(final ActionContext2 context){
        this.context = (ActionContext2) Checks.requireNonNull(context);
    }

    public void perform(){
        // The state comes from the context's settings, so showTips updates the settings object
        // itself.
        TipState state = this.context.getSettings().getTipOfTheDaySettings();
        showTips(this.context.getDialogDisplayer(), state);
    }

    /**
     * Creates the list of tips for the carousel, each string is a tip.
     * @return the tips
     */
    private static List describePerformance(){
        // Each string is an HTML fragment using <b>, <i> and <p>. The order matters because the
        // saved index points into this list: inserting or removing a tip shifts what a saved index
        // shows. Menu paths and shortcuts in the tips are plain text, not read from KeyBindings or
        // the menus, so they must be edited here when those change.
        List list_ = new ArrayList();
        list_.add("<b>Welcome to CalmeLio</b><p>You can quickly become familiar with the main features and tricks of CalmeLio by reading these tips.");
        // The text from InsertionAction.project_manager() is spliced into the middle of this
        // sentence.
        list_.add("To <b>create projects from already checked out working copies</b> use the " + InsertionAction.project_manager() + " (Project|Project Manager) or the option in the welcome dialog.");
        list_.add("You can <b>sort</b> the file table <b>by multiple columns</b>.<p>Simply click on the table headers in the desired order. A right click switches off the sorting.");
        list_.add("... that you can associate file <b>editors (or viewers) for each file type or pattern</b> (e.g. *.txt or Makefile).<p>You can do this in the Edit|Preferences menu.");
        list_.add("Use the View|Files From Subdirectories-option to see <b>files from subdirectories</b>, too.<p>This helps a lot to not forget to add or remove some files.");
        list_.add("Use the ellipsis button right beside the 'Kind of revision to get' input field (in the Update, Merge, Add/Remove Tag dialogs) to show the tag browser for the <b>existing tags</b> of your project.");
        list_.add("... that you <b>can easily switch between projects</b> using the 'Directory' popup above the project's directory tree.");
        list_.add("... that you can <b>cancel the running CVS command safely</b> by pressing the stop-toolbar button or hitting ESC.");
        list_.add("... that you can use the Smart Commit command (Modify|Smart Commit) to <b>add, remove and commit files with one operation</b>.");
        list_.add("... that you can use File|Export Backup to <b>create backups</b> (zip-file or directory) from the local file system.");
        list_.add("To easily <b>locate a file</b> in your project, use Edit|Goto File.<p>Start typing the name of the file (wildcards * and ?) and simply select it from the list.");
        list_.add("... that the Admin|User/Password Manager lets you <b>create and remove users</b> or <b>change their passwords</b> of a locally accessible pserver-repository.");
        list_.add("To <b>select</b> the deepest <b>common parent of selected files</b>, use Edit|Select Directory.");
        list_.add("To <b>revive files</b> you can use Query|List Repository Files.<p>Select the desired file to revive, start the Log and Check Out the File to the same place where it has been before.");
        list_.add("... that you can <b>compare repository files</b> with <b>arbitrary tags</b> with Query|Compare Repository Files.");
        list_.add("To <b>revert your local changes</b> use the Modify|Revert Local Changes command.");
        list_.add("... that you can <b>hide unchanged, ignored and non-CVS</b> files by the View-menu.");
        list_.add("You can configure the <b>double-click in the file table</b> either to open the file or to compare the file (Edit|Preferences|User Interface).");
        list_.add("If you want to change your <b>global .cvsignore</b> file, let the Java system property \"CVSIGNORE\" for CalmeLio point to the desired file.");
        list_.add("The <b>number of remembered log messages</b> can be configured at the page \"Commit\" in Edit|Preferences.");
        list_.add("... that the <b>Tag Browser</b> (Tag/Branch|Tag Browser) reports <b>problems in your tag structure</b>, like cycles in the tag order or strange branch hierachies.");
        list_.add("To directly <b>jump to changes</b> within the built-in <b>File Compare</b>/<b>Conflict Solver</b> just click on the change stripes besides the scrollers.");
        list_.add("... that <b>adding tags</b> with the <b>(Smart) Commit command</b> (Modify|(Smart) Commit) makes tracking file changes by implementing a new feature or solving a bug very easy.");
        list_.add("You can <b>rename repository profiles and projects</b> for easier management and better readability.");
        list_.add("... that you can see <b>detailed changes between two tags</b> by Query|Compare Repository Files, then using File|Change Report.");
        list_.add("To <b>simulate updates</b> and see the <b>changes on per-line base</b> use Query|Change Report.");
        list_.add("... that you can get a good impression of a <b>file's history</b> using coloring by age for the <b>Annotate</b> command (Query|Annotate).");
        list_.add("... that you can <b>remove tags</b> also from files which are <b>not locally available</b> by Tag/Branch|Remove Tag.");
        list_.add("You can configure whether CalmeLio should <b>open projects</b> in a <b>new window</b> or not by Edit|Preferences|User Interface.");
        list_.add("For <b>SSH2</b> repositories, you can enable the <b>connection cache</b> by Edit|Preferences|Connection.<p>This notably speeds up small operations, like Modify|Smart Comit.");
        list_.add("... that you can <b>list all files within your repository</b> by Query|List Repository Files.");
        list_.add("To have an <b>overview of your local changes</b>, use Query|Change Report.");
        list_.add("The <b>directory symbols indicate file changes</b>.<p>A red symbol indicates changed files within the directory itself. A partly red symbol indicates changes within subdirectories.");
        list_.add("... that you easily can <b>solve merge conflicts</b> with the built-in Conflict Solver. Just hit Ctrl-F on the conflict file ...");
        // The text from InsertionAction.cvs_dash_k() ends up inside the <i> element.
        list_.add("If <b>text files with Windows line separators were committed on Unix</b> using another CVS client, selecting the option <i>" + InsertionAction.cvs_dash_k() + "</i> in Project|Settings will cause the Update command to fetch the files correctly from the repository.");
        list_.add("... that you can define a command (e.g., console or Explorer) to <b>open the selected directory</b> or the common root directory of the selected files.");
        list_.add("... there are options in Edit|Preferences, page Remote State, which allows to <b>refresh the Remote State automatically</b> after running an update, commit or tag command?");
        list_.add("... that you can see previously committed files using Query|Transactions?");
        return list_;
    }
    
}
