/*
 * Configures and runs an update over a set of roots and renders the matching command line; the
 * constructor marks the options as modifying. execute builds a listener key from the roots and the
 * recursive flag, and attaches a PruneOutput when empty pruning is on. It then splits progress
 * between the update filter, which gets the first half, and the scan listeners, which get the
 * second half. Finally it runs an UpdateRequest, and its finally block unsubscribes the listeners
 * before detaching and finishing the prune output.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

/**
 * Runs a CVS UPDATE command.
 *
 */
public final class UpdateCommand2 extends CvsOperation
{
   public static UpdateCommand2 ofSingle(CvsPathRoot root, boolean sendSubdirs)
   {return new UpdateCommand2(Collections.singleton(root),sendSubdirs);}

   public static UpdateCommand2 of(Collection<CvsPathRoot> roots, boolean sendSubdirs)
   {return new UpdateCommand2(roots,sendSubdirs);}

   private final Collection<CvsPathRoot> files;
   private final boolean sendSubdirs;

   private boolean recursive;
   private boolean pruneDirs;
   private boolean cleanCopy;
   private boolean pruneEmpty;

   private UpdateCommand2(Collection<CvsPathRoot> files, boolean sendSubdirs)
   {this.files=files; this.sendSubdirs=sendSubdirs; getOptions().setModifying(true);}

   public boolean execute(final CommandRunner runner, ExecutionContext action,
      final CommandArguments args, final RepositoryContext ctx, ListenerTarget bus) throws CvsException
   {
      ListenerKey key;
      try
         {key=ListenerKeys.create(files,recursive,ctx);}
      catch (IOException e)
         {throw new CvsIOException(e);}

      PruneOutput output=null;
      // The prune output is attached before the run so it receives the command's output, and it is
      // detached again in finally.
      if (pruneEmpty)
         {(output=new PruneOutput(ctx)).attach(args);}
      UpdateFilter updFilter=new UpdateFilter(new ProgressRange(bus,0.0,0.5),key);
      ValueSubscription scanBus=ValueSubscriber.create(new ProgressRange(bus,0.5,1.0),key,": Updating ");
      scanBus=CompositeProgressListener.combine(new FileEventForwarder(action,ctx.getWorkingDir()),scanBus);
      scanBus.subscribe(args);
      try
      {
         runner.run(new UpdateRequest(
            key,files,pruneDirs,cleanCopy,getOptions().getDefaults(),sendSubdirs),
            updFilter,ctx,getOptions());
         // Returns true whenever run completes without throwing; run's own result is not used.
         return true;
      }
      finally
      {
         scanBus.unsubscribe(args);
         if (output!=null)
         {
            output.detach(args);
            // finish runs only after detach; its IOException is wrapped in CvsIOException, which
            // replaces any exception already thrown by run.
            try {output.finish();}
            catch (IOException e) {throw new CvsIOException(e);}
         }
      }
   }

   @Override
   public String getCommandLine()
   {
      StringBuffer result=new StringBuffer("update ");
      if (cleanCopy) result.append("-C ");
      // -l is added whenever recursive is false, which is the initial value, so default settings
      // give "update -l " followed by the files.
      if (!recursive) result.append("-l ");
      if (pruneDirs) result.append("-d ");
      if (pruneEmpty) result.append("-P ");
      StringUtils.appendList(files,result);
      return result.toString();
   }

   public void setRecursive(boolean val) {recursive=val;}
   public boolean isRecursive() {return recursive;}
   public void setPruneDirs(boolean val) {pruneDirs=val;}
   public void setCleanCopy(boolean val) {cleanCopy=val;}
   public void setPruneEmpty(boolean val) {pruneEmpty=val;}
}
