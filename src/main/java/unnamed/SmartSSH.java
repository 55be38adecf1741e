package unnamed;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import calmelio.AppLauncher;
import calmelio.AppPaths;
import calmelio.AuthenticationException;
import calmelio.ClientSettings;
import calmelio.ConnectionOptions;
import calmelio.FrameRegistry;
import calmelio.HomeDirSettings;
import calmelio.LicenseCheck;
import calmelio.LoadResult;
import calmelio.Registry;
import calmelio.Repository;
import calmelio.RepositoryList;
import calmelio.SshChannelFactory;
import calmelio.UserSettings2;

/**
 * Command line tool that invokes ssh on a server configured as a repository.
 * 
 * Protocol:
 * 
 * Expects 5 arguments: server, "-l", username, "cvs" and "server".
 * Connects to server as username, launches cvs server on that server.
 *  
 * Reads from stdin --> writes to cvs server.
 * Reads from cvs server --> writes to stdout.
 * 
 * Then joins the stdin pumping thread and exits when it has finished.
 *      
 *
 */
public class SmartSSH extends AppLauncher
{
    public static void main(String[] args)
    {
        new SmartSSH().runClient(args);
    }

    private void runClient(String[] args)
    {
        // The exact shape matters because this is run as the ssh program for cvs, which passes
        // "host -l user cvs server"; any other call is rejected before any settings are touched.
        // Debian's cvs passes "-l user -- host 'cvs server'" (the "--" guards host names that
        // start with "-", the command is one argument), which is turned into the first shape.
        if ((args.length >= 5) && args[0].equals("-l") && args[2].equals("--"))
        {
            StringBuffer command = new StringBuffer();
            for (int i = 4; i < args.length; i++)
            {
                command.append(' ').append(args[i]);
            }
            String[] words = command.toString().trim().split(" +");
            String[] shaped = new String[3 + words.length];
            shaped[0] = args[3];
            shaped[1] = "-l";
            shaped[2] = args[1];
            System.arraycopy(words, 0, shaped, 3, words.length);
            args = shaped;
        }
        if ((args.length != 5) || (! args[1].equals("-l")) || (! args[3].equals("cvs")) || (! args[4].equals("server")))
        {
            System.err.println("Usage: <server-name/ip-address> -l <user-name> cvs server");
            System.exit(-1);
        }
        
        String server = args[0];
        String user = args[2];
        
        //init client
        AppPaths appPaths = AppPaths.forProduct("calmelio", "CalmeLio", Registry.getInstance().getVersion());
        
        //read arg for home directory
        HomeDirSettings settings = new HomeDirSettings(new File(appPaths.getConfigDir(), "calmelio.properties"), getPropertyPrefix() + ".home");
        AppPaths appPaths2 = settings.apply(appPaths);
        
        
        //read local repositories / users/settings        
        initialize(appPaths2, settings, new LicenseCheck());
        
        Set badFiles = new TreeSet();
        RepositoryList repositories = RepositoryList.load(RepositoryList.loadPasswords(badFiles), badFiles);
        
        UserSettings2 userSettings = UserSettings2.load(badFiles, appPaths2);
        
        // Any settings file recorded as unreadable by either load aborts the run, so a connection
        // is never made with partly loaded settings.
        if (badFiles.size() > 0)
        {
            System.err.println("Some settings files could not be read. Please restart CalmeLio to write them correctly.");
            System.exit(-3);
        }
        
        ClientSettings clientSettings = userSettings.getConnectionSettings();
        // Each run is a separate process that makes one connection, so caching connections is
        // switched off.
        clientSettings.setConnectionCacheEnabled(false);
        
        //extract reposistory info
        Repository repository = repositories.findRepositoryByFields(server, user);
        
        // The repository is matched by server and user only; exit codes are -1 for usage, -2 for
        // no repository and -3 for bad settings or failed login.
        if (repository == null)
        {
            System.err.println("No repository found for server '" + server + "' and user '" + user + "'");
            System.exit(-2);
        }
        
        //try to connect
        try
        {
            // Connection failures other than authentication are not caught here and end the thread
            // with the exception.
            LoadResult channel = SshChannelFactory.open(repository, clientSettings, ConnectionOptions.DEFAULT, new ChannelCallbacks(this), FrameRegistry.INSTANCE.getDefaultGroup());
            
            //wire the streams
            StreamPump input = new StreamPump("output", System.in, channel.getOutputStream());
            StreamPump output = new StreamPump("input", channel.getInputStream(), System.out);
            // The reader of the server is a daemon so it never keeps the process alive; once stdin
            // reaches EOF the program may end even if server output is still arriving.
            output.setDaemon(true);
            
            input.start();
            output.start();
            
            // Only the stdin pump is awaited; the loop polls once a second and ignores interrupts,
            // so the only way out is that thread finishing.
            while (input != null)
            {
                try
                {
                    input.join(1000);

                    if (! input.isAlive())
                        input = null;
                }
                catch (InterruptedException e)
                {
                }
            }
            // The client has finished; closing the connection ends the ssh library's own
            // (non-daemon) thread, so the process can exit.
            channel.release();
        }
        catch (AuthenticationException e)
        {
            System.err.println("Authentication failed: " + e.getMessage());
            System.exit(-3);
        }
    }
}
