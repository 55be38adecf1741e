/*
 * Formats a path as its relative form, using "." when that form is empty; appendPath returns null
 * here.
 */
package calmelio;

public abstract class PathFormatter2 implements IconProvider {

  public final String formatPath(FilePath path) {
    final String raw = path.getRelativePath();
    if (raw.length() == 0) {
      return ".";
    }
    return raw;
  }

  public String appendPath(StringBuffer buffer, FilePath path) {
    return null;
  }
}
