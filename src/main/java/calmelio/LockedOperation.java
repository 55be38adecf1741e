/*
 * Task that runs a status command through an item loader while a forwarding output listener, built
 * from preferences, is attached to the loader's arguments. The listener is added before execution
 * and removed in finally, so it is detached even when execution throws. The constructor requires a
 * non-null source and loader.
 */
package calmelio;

final class LockedOperation implements Task
{
   public static Task create(StatusCommand command, ItemLoader loader, Preferences prefs)
   {return new LockedOperation(command,new ForwardingOutput(prefs),loader);}

   private final CvsOperation source;
   private final ChangeListener2 listener;
   private final ItemLoader loader;

   private LockedOperation(CvsOperation source, ChangeListener2 output, ItemLoader loader)
   {
      Checks.requireNonNull(source);
      Checks.requireNonNull(loader);
      this.source=source;
      listener=output;
      this.loader=loader;
   }

   public boolean execute(Event progress, CancelFlag cancel, ProgressTracker tracker)
   {
      CommandArguments args=loader.getArguments();
      if (listener!=null)
         args.addListener(listener);
      try {return loader.execute(source,progress,cancel,tracker);}
      finally {if (listener!=null)
         args.removeListener(listener);}
   }
}
