package calmelio;

/**
 * A check is a method which throws a {@link java.lang.RuntimeException} if an
 * error occurred. A check may fail because the client of an interface did not
 * used the interface as planned or because there is a bug in the implementation.
 */
public final class Checks
{

    /** The logger. */
    private static ErrorLogger logger;

    /**
     * Static utilities only; not meant to be instantiated.
     */
    private Checks()
    {
    }

    /**
     * @return The logger.
     */
    public static ErrorLogger getLogger()
    {
        // The default logger is created lazily; this is not synchronized, so concurrent first
        // calls may each create one.
        if (logger == null)
            logger = new DefaultErrorLogger();
        return logger;
    }

    /**
     * @param logger The logger to set.
     */
    public static void setLogger(final ErrorLogger logger)
    {
        Checks.logger = logger;
    }

    /**
     * Asserts that the given object is not null.
     * The purpose of this method is remove annoying
     * null checks from application code. It can be used
     * similar to the following code
     * <pre>
     *  public void doSomething(Object o1)
     *  {
     *      Object o2 = requireNonNull(o1);
     *  }
     * </pre>
     *
     * @param obj the object to check.
     * @throws ValidationException if obj is null.
     */
    public static Object requireNonNull(final Object obj)
    {
        // Returns its argument so a check and an assignment can be combined in one expression.
        check(obj != null, "Object must not be null!");
        return obj;
    }

    /**
     * Asserts that the given object is not null .
     * The purpose of this method is remove annoying
     * null checks from application code. It can be used
     * similar to the following code
     * <pre>
     *  public void doSomething(Object o1, String name)
     *  {
     *      requireNonNull(o1, name);
     *  }
     * </pre>
     *
     * @param obj  the object to check.
     * @param name the name used for the exception message.
     * @throws ValidationException if obj is null.
     */
    public static void requireNonNull(final Object obj, final String name)
    {
        check(obj != null, "Object must not be null: " + name);
    }

    /**
     * Checks the given parameter and throws a {@link ValidationException}
     * if it is false.
     *
     * @param success the value to check.
     */
    public static void check(final boolean success)
    {
        // An empty message is used when none is given.
        check(success, "");
    }

    /**
     * Checks the given parameter and throws a {@link ValidationException}
     * if it is false. The exception message is set to the given message,
     * if not an empty message is used.
     *
     * @param success the value to check.
     * @param message an error message which is included in the exception.
     */
    public static void check(final boolean success, final String message)
    {
        if (!success)
            fail(message);
    }

    /**
     * Logs and throws an exception with the given message.
     *
     * @param message the message of the exception.
     */
    public static void fail(final String message)
    {
        final ValidationException error = createException(message);
        // Failures are logged before being thrown, so they are recorded even if a caller catches
        // the exception.
        logException("Bug occurred", error);
        throw error;
    }

    /**
     * Logs an exception with the given message.
     */
    public static void logError(String message)
    {
        // Creates the exception only to carry a stack trace for the log; nothing is thrown.
        logException("Error occurred", createException(message));
    }

    /**
     * Logs an exception with the given message to the given log and the logger.
     */
    public static void reportError(String message, LogChannel log)
    {
        ValidationException error = createException(message);
        // The same exception is logged to both the given channel and the global logger.
        log.log("Error occurred", error);
        logException("Error occurred", error);
    }

    /**
     * Logs the exception with the generic message "Exception occurred".
     *
     * @param error the error to log.
     */
    public static void logException(final Throwable error)
    {
        logException("Exception occurred", error);
    }

    /**
     * Logs the exception with the given message.
     *
     * @param error   the error to log.
     * @param message the message used as log message.
     */
    public static void logException(final String message, final Throwable error)
    {
        getLogger().logError(message, error);
    }

    /**
     * Logs the fatal exception.
     */
    public static void logFatal(Throwable error)
    {
        logFatal("Fatal exception occurred", error);
    }

    /**
     * Logs the fatal exception.
     */
    public static void logFatal(String message, Throwable error)
    {
        getLogger().logFatal(message, error);
    }

    /**
     * Creates a new exception instance.
     *
     * @param message the exception message.
     * @return the exception.
     */
    private static ValidationException createException(final String message)
    {
        // A null message becomes an empty one.
        final ValidationException error = new ValidationException((message != null) ? message : "");
        return error;
    }

    /**
     * Checks if a value is in the given range.
     *
     * @param min   the minimum value.
     * @param value the value to check.
     * @param max   the maximum value.
     */
    public static void checkRange(final double min, final double value, final double max)
    {
        // Both bounds are inclusive. Unlike check, this throws without logging, and NaN passes
        // because every comparison with it is false.
        if ((value < min) || (value > max))
            throw new ValidationException("Value " + value + " out of range [" + min + ", " + max + "]");
    }
}
