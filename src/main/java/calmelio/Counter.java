package calmelio;

/**
 * A simple integer counter that prints itself in decimal form.
 *
 */
final class Counter
{
    /**
     * The current value of the counter.
     */
    private int count;


    /**
     * Creates a new counter.
     */
    public Counter()
    {
        // no initialization required
    }


    /**
     * Returns the current value as a string.
     *
     * @return  the current value as a string
     */
    public String toString()
    {
        // Prints the raw int, so a counter decremented below zero prints with a minus sign.
        return String.valueOf( count );
    }


    /**
     * Increments the counter.
     */
    private void increment()
    {
        ++count;
    }


    /**
     * Decrements the counter.
     */
    private void decrement()
    {
        --count;
    }


    /**
     * Returns the value of the counter.
     *
     * @return  the current value
     */
    private int getCount()
    {
        return count;
    }


    /**
     * Decrements the given counter.
     *
     * @param   counter   the counter to decrement
     */
    static void decrementOf( Counter counter )
    {
        // The instance methods are private, so other classes change and read a counter only
        // through these static helpers.
        counter.decrement();
    }


    /**
     * Returns the value of the given counter.
     *
     * @param   counter   the counter to read
     *
     * @return  the current value
     */
    static int countOf( Counter counter )
    {
        return counter.getCount();
    }


    /**
     * Increments the given counter.
     *
     * @param   counter   the counter to increment
     */
    static void incrementOf( Counter counter )
    {
        counter.increment();
    }
}
