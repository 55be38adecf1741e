/*
 * Base action with a boolean flag fed by a FlagSource it registers with at construction; setFlag
 * fires a state change only when the value actually changes, and the flag starts out false.
 */
package calmelio;

public abstract class FlagModel extends ActionBase implements FlagListener {

  private boolean flag;

  protected FlagModel( final FlagSource generator ) {
    Checks.requireNonNull( generator );
    generator.addFlagListener( this );
  }

  public void setFlag( final boolean flag ) {
    if( this.flag != flag ) {
      this.flag = flag;
      fireStateChanged();
    }
  }

  protected final boolean getFlag() {
    return flag;
  }
}
