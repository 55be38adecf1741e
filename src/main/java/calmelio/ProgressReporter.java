/*
 * Forwards completion values to a progress event after passing them through MathUtil.clamp with
 * bounds 0.0 and 1.0.
 */
package calmelio;

final class ProgressReporter implements ListenerTarget
{
   private final Event progress;

   public ProgressReporter(Event progress)
   {this.progress=(Event)Checks.requireNonNull(progress);}

   public void report(double completion)
   {progress.setProgress(MathUtil.clamp(0.0,completion,1.0));}
}
