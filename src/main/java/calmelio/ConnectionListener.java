package calmelio;

/**
 * Holder for an arbitrary object.
 */
public class ConnectionListener
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final boolean requireNonNull;
  /**
   * Holds a single value. When created with nonNull true, every later setValue rejects null.
   */
  private Object value;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new holder.
   */
  public ConnectionListener()
  {
    this(null, false);
  }

  /**
   * Creates a new holder.
   */
  public ConnectionListener(Object value)
  {
    this(value, false);
  }

  /**
   * Creates a new holder.
   *
   * @param newValue the referenced object
   * @param nonNull if <code>true</code>, the value must be non-null in order to subsequently modify this holder's value
   */
  public ConnectionListener(Object newValue, boolean nonNull)
  {
    // Assigned before setValue so the initial value is checked too.
    requireNonNull = nonNull;
    setValue(newValue);
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  /**
   * Returns the string representation of the referenced object.
   *
   * @return the object's string representation
   */
  public String toString()
  {
    // A null value yields "null".
    return String.valueOf(value);
  }

  /**
   * Returns the value carried by this holder.
   *
   * @return the value
   */
  public Object getValue()
  {
    return value;
  }

  /**
   * Sets the value carried by this holder.
   *
   * @param value the new value
   */
  public void setValue(Object value)
  {
    if (requireNonNull)
    {
      Checks.requireNonNull(value);
    }

    this.value = value;
  }
}
