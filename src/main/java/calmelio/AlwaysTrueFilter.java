/*
 * Filter whose accept() takes no input and returns true on every call.
 */
package calmelio;

final class AlwaysTrueFilter implements Filter {
  public boolean accept() {
    return true;
  }
}
