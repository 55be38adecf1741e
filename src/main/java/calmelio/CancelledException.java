package calmelio;

/** Thrown when an operation has been cancelled.
 */
public class CancelledException extends Exception {
    
    public static void setCancelled(CancelFlag flag, boolean cancelled) {
        // A null flag is allowed and ignored.
        if (flag != null)
            flag.setCancelled(cancelled);
    }
    
    public static void throwIfCancelled(CancelFlag flag) {
        // Thrown without being declared; callers do not catch it explicitly.
        if (flag != null && flag.isCancelled())
            throw CancelledException.<RuntimeException>sneakyThrow(new CancelledException());
    }

    /**
     * The cast to T is erased at runtime, so the checked exception passes through unchanged. The
     * method never returns normally. Its return type only lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
