/*
 * Integer input field built on ValueField, optionally bounded by an inclusive minimum and maximum.
 * The factory methods build a formatted model on a shared whole-number format and size the field
 * to the wider bound. Reading goes from getIntOrZero to getIntValue to getValueOrNull, which
 * converts the raw value, checks the bounds and reports any failure as PrefsException. Writing
 * through setIntValue clamps the value into the bounds first. The static parseIntInRange checks
 * plain strings without needing a field instance.
 */
package calmelio;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class
  IntegerField
    extends ValueField
{
  // ==============================================================================================
  // CLASS DATA
  // ==============================================================================================

  private static NumberFormat integerFormat;

  private final Integer        minValue;
  private final Integer        maxValue;

  // ==============================================================================================
  // FACTORY METHODS
  // ==============================================================================================

  public static NumberFormat
  getIntegerFormat () {

    // Created on first use and then shared by every field; the pattern "0" formats whole numbers
    // with no grouping and no fraction digits.
    if (integerFormat == null) {

      integerFormat = new DecimalFormat ("0");
    }

    return integerFormat;
  }

  public static FieldModel
  newFormattedModel (int columns, CommitBehavior behaviour) {

    return new FormattedFieldModel (getIntegerFormat (), columns, behaviour);
  }

  public static IntegerField
  create (TextFieldEditor2 view, FieldModel model) {

    return new IntegerField (view, model);
  }

  public static IntegerField
  createRange (String viewName, int min, int max) {

    return createRange (new TextFieldEditor2 (viewName), min, max);
  }

  public static IntegerField
  createRange (TextFieldEditor2 view, int min, int max) {

    // The column count is whichever bound needs more digits according to NumberUtil.getDigitCount,
    // so either bound fits when it is shown.
    return createBounded (view, Math.max (NumberUtil.getDigitCount (min), NumberUtil.getDigitCount (max)), min, max);
  }

  public static int
  checkRange (IntegerField field, int value, Integer min, Integer max)
    throws PrefsException
  {
    // A null bound leaves that side unchecked; both bounds are inclusive, so a value equal to min
    // or max passes.
    if (min != null && value < min.intValue ()) {

      throw new PrefsException (field.getField (), Localizer.rangeMessage (field.getField ().getName (), field.formatValue (min), field.formatValue (max)));
    }

    if (max != null && value > max.intValue ()) {

      throw new PrefsException (field.getField (), Localizer.rangeMessage (field.getField ().getName (), field.formatValue (min), field.formatValue (max)));
    }

    return value;
  }

  /**
   * Parse an integer and check whether its value is within the allowed range.
   * Throw an exception if the string doesn't contain a valid integer or if the
   * integer it represents is not within the allowed range (inclusively).
   */
  public static int
  parseIntInRange (String valueString, String valueDesc, InputComponent component, int minValue, int maxValue)
    throws PrefsException
  {
    int value;

    try {

      // Integer.parseInt rejects null, empty, whitespace-padded or non-decimal text with
      // NumberFormatException, which becomes a message naming the expected range.
      value = Integer.parseInt (valueString);
    } catch (NumberFormatException e) {

      throw new PrefsException (component, "Please enter a " + valueDesc + " in the range from " + minValue + " to " + maxValue + ".");
    }

    if (! Ranges.isWithin (minValue, value, maxValue)) {

      throw new PrefsException (component, "The entered " + valueDesc + " is not within the range from " + minValue + " to " + maxValue + ".");
    }

    return value;
  }

  // ==============================================================================================
  // CONSTRUCTORS
  // ==============================================================================================

  IntegerField (TextFieldEditor2 view, FieldModel model) {

    super (view, model);

    // Null bounds make the field unbounded: checkRange skips both tests and setIntValue never
    // clamps.
    minValue = null;
    maxValue = null;
  }

  IntegerField (TextFieldEditor2 view, FieldModel model, int minValue, int maxValue) {

    super (view, model);

    this.minValue = new Integer (minValue);
    this.maxValue = new Integer (maxValue);
  }

  // ==============================================================================================
  // PUBLIC METHODS
  // ==============================================================================================

  public Integer
  getValueOrNull ()
    throws PrefsException
  {
    final Object valueObject = getValue ();

    if (valueObject == null) {

      return null;
    }

    try {

      // The model may already hold an Integer; any other value is parsed from its toString, and
      // non-numeric text raises NumberFormatException, which is caught below.
      final Integer value =
        valueObject instanceof Integer ?
          (Integer) valueObject
        : new Integer (valueObject.toString ());

      // An out-of-range value throws PrefsException straight from checkRange, so the
      // NumberFormatException handler does not catch it.
      checkRange (this, value.intValue (), minValue, maxValue);

      return value;

    } catch (NumberFormatException e) {

      throw new PrefsException (getField (), Localizer.invalidNumberMessage (getField ().getName ()));
    }
  }

  public int
  getIntValue ()
    throws PrefsException
  {
    final Integer value = getValueOrNull ();

    // getValueOrNull returned null for an empty field, which this method turns into a
    // missing-value error.
    if (value == null) {

      throw new PrefsException (getField (), Localizer.missingValueMessage (getField ().getName ()));
    }

    return value.intValue ();
  }

  public int
  getIntOrZero () {

    try {

      // Every PrefsException, whether from a missing, unparsable or out-of-range value, becomes 0
      // here, so callers cannot tell an entered 0 from bad input.
      return getIntValue ();
    } catch (PrefsException e) {

      return 0;
    }
  }

  public void
  setIntValue (int value) {

    // Clamps rather than rejecting: with bounds 1..10, 0 is stored as 1 and 15 is stored as 10.
    if (minValue != null && value < minValue.intValue ()) {

      value = minValue;
    } else if (maxValue != null && value > maxValue.intValue ()) {

      value = maxValue;
    }

    setValue (new Integer (value));
  }

  // ==============================================================================================
  // PRIVATE STATIC METHODS
  // ==============================================================================================

  private static IntegerField
  createBounded (TextFieldEditor2 view, int digits, int min, int max)
  {
    // The digit count becomes the model's column width, and the model uses CommitBehavior.DEFAULT.
    return new IntegerField (view, newFormattedModel (digits, CommitBehavior.DEFAULT), min, max);
  }
}
