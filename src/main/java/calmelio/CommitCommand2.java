/*
 * Builds and runs a CVS commit over a collection of file roots, and renders the matching command
 * line. Options are set through the setters before execute runs. execute checks whether the
 * runner's default commit args contain -c, builds a listener key from the files and wraps
 * everything in a CommitRequest. runWith then splits the progress range it receives: the update
 * filter reports into the first half and the subscribed scan listeners into the second half.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

public final class CommitCommand2 extends CvsOperation
{
   public static CommitCommand2 ofSingle(CvsPathRoot root)
   {return new CommitCommand2(Collections.singleton(root));}
   public static CommitCommand2 of(Collection roots)
   {return new CommitCommand2(roots);}

   private final Collection files;

   private boolean sendSubdirs=true;
   private String message;
   private boolean force;
   private boolean noModuleChecks;
   private String revision;

   private CommitCommand2(Collection files)
   {this.files=files;}

   public boolean execute(CommandRunner runner, ExecutionContext action,
      CommandArguments args, RepositoryContext client, ListenerTarget bus)
      throws CvsException
   {
      // Project mode is on only when the runner's defaults for commit contain -c.
      boolean useProj=runner.getDefaultArgs("commit",client).contains("-c");

      ListenerKey key;
      // The key is built from the same files and subdirectory flag that the request gets; an I/O
      // failure is rethrown wrapped in CvsIOException.
      try
         {key=ListenerKeys.create(files,sendSubdirs,client);}
      catch (IOException e)
         {throw new CvsIOException(e);}

      CommandRunnable cmd=new CommitRequest(
         key,files,force,sendSubdirs,noModuleChecks,revision,useProj,message);

      // Progress handed on covers 0.1 to 1.0 of bus, so runWith's two halves are halves of that
      // span.
      return runWith(cmd,key,runner,action,args,client,
         new ProgressRange(bus,0.1,1.0));
   }

   public String getCommandLine()
   {
      StringBuffer result=new StringBuffer("commit ");
      if (!sendSubdirs) result.append("-l ");
      // -R appears only together with -f and only while subdirectories are sent; for example force
      // with default options gives "commit -f -R ".
      if (force)
      {
         result.append("-f ");
         if (sendSubdirs)
            result.append("-R ");
      }
      if (noModuleChecks) result.append("-n ");
      if (revision != null)
         {result.append("-r ");
            result.append(revision); result.append(" ");}
      if (message != null) {
         result.append("-m \"");
         result.append(StringUtils.trimOrDefault(message));
         result.append("\" ");
      }
      StringUtils.appendList(files,result);
      return result.toString();
   }

   public void setMessage(String val) {message=val;}
   public void setForce(boolean val) {force=val;}
   public void setNoModuleChecks(boolean val) {noModuleChecks=val;}
   public void setSendSubdirs(boolean val) {sendSubdirs=val;}

   private boolean runWith(CommandRunnable cmd, ListenerKey key, CommandRunner runner,
      ExecutionContext action, CommandArguments args, RepositoryContext client, ListenerTarget bus)
      throws CvsException
   {
      UpdateFilter updFilter=new UpdateFilter(new ProgressRange(bus,0.0,0.5),key);
      // Combining with FileEventForwarder lets file events reach the action through the same
      // subscription as scan progress.
      ValueSubscription scanBus=ValueSubscriber.create(
         new ProgressRange(bus,0.5,1.0),key,": Examining ");
         scanBus=CompositeProgressListener.combine(
            new FileEventForwarder(action,client.getWorkingDir()),scanBus);
         scanBus.subscribe(args);
      // Unsubscribing in finally keeps the listeners from staying attached to args when run
      // throws.
      try {return runner.run(cmd,updFilter,client,getOptions());}
      finally {scanBus.unsubscribe(args);}
   }
}
