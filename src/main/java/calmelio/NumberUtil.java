package calmelio;

/**
 * Helpers for numbers shown as text.
 */
final class NumberUtil {

  private NumberUtil() {
  }

  /** The number of characters of the decimal form, counting a minus sign: -100 gives 4. */
  static int getDigitCount(int value) {
    // Integer.MIN_VALUE gives 11.
    return String.valueOf(value).length();
  }
}
