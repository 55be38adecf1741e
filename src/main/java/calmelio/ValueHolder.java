package calmelio;

/**
 * A simple value source whose value can be set.
 */
class ValueHolder implements ValueSource
{
    /**
     * The value contained by this source (null if not set yet).
     */
    private Payload value;


    /**
     * Creates a new, empty holder.
     */
    private ValueHolder()
    {
    }


    /**
     * Sets the value.
     *
     * @param   value   the value to set
     */
    public void setValue( Payload value )
    {
        // Null is accepted and returns the holder to its unset state.
        this.value = value;
    }


    /**
     * Returns the value.
     *
     * @return   the value
     */
    public Payload getValue()
    {
        return value;
    }


    /**
     * Creates a new, empty holder; used by the enclosing code.
     *
     * @param   access   unused
     */
    ValueHolder( ValueHolderAccess access )
    {
        this();
    }
}
