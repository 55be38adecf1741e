/*
 * Joins two subscriptions into one so callers can attach and detach both with one call. combine
 * drops a null side and returns the other one, and returns null when both are null. Subscribing
 * runs first then second.
 */
package calmelio;

public class CompositeProgressListener implements ValueSubscription
{
   public static ValueSubscription combine(ValueSubscription first, ValueSubscription second)
   {
      if (first==null) return second; else if (second==null) return first;
      return new CompositeProgressListener(first,second);
   }

   private final ValueSubscription first;
   private final ValueSubscription second;

   private CompositeProgressListener(ValueSubscription first, ValueSubscription second)
   {
      ArgChecks.checkNotNull(first);
      ArgChecks.checkNotNull(second);
      this.first=first;
      this.second=second;
   }

   public void subscribe(CommandArguments args)
   {
      first.subscribe(args);
      second.subscribe(args);
   }

   public void unsubscribe(CommandArguments args)
   {
      // Detaching runs in reverse order, so the second subscription is removed before the first,
      // like unwinding a stack.
      second.unsubscribe(args);
      first.unsubscribe(args);
   }
}
