package calmelio;

import java.io.File;

/**
 * A container class for static utility methods.
 */
public final class PathUtils {

    /**
     * Adds a leading slash to the specified path if it contains none.
     *
     * @param path Path.
     * @return Same path as passed in if it already has a leading slash or a slash
     *         added to the specified path.
     */
    public static String ensureLeadingSlash(final String path) {

        if (path.startsWith("/")) {
            return path;
        } else {
            return new StringBuffer().append('/').append(path).toString();
        }
    }

    /**
     * Removes a leading slash of the specified path if it contains one.
     *
     * @param path Path.
     * @return Same path as passed in if it no leading slash or the path with a
     *         leading slash removed.
     */
    public static String stripLeadingSlash(final String path) {

        // The length of File.separator is used for both cases. Both are one character on common
        // platforms.
        if (path.startsWith(File.separator) || path.startsWith("/")) {
            return path.substring(File.separator.length(), path.length());
        } else {
            return path;
        }
    }

    /**
     * Appends a trailing slash to the specified path if it doesn't already end with a
     * slash.
     *
     * @param path Path, e.g. /org/junit.
     * @return Same path as passed in if it already ends with a slash or the path with
     *         a trailing slash appended.
     */
    public static String ensureTrailingSlash(final String path) {

        if (path.endsWith("/")) {
            return path;
        } else {
            return new StringBuffer().append(path).append('/').toString();
        }
    }

    /**
     * Appends a trailing slash to the specified path buffer if neccessary.
     *
     * @param path Path buffer, will be modified if ends not with '/'.
     */
    public static void appendSlashIfMissing(final StringBuffer path) {

        final int size = path.length();
        // An empty buffer stays empty rather than becoming "/".
        if (size > 0) {

            if (path.charAt(size - 1) != '/') {
                path.append('/');
            }
        }
    }

    /**
     * Removes a trailing slash of the specified path it if exists.
     *
     * @param path Path, e.g. '/org/junit/'.
     * @return Same path as passed in if it no trailing slash or the path with
     *         a trailing slash removed.
     */
    public static String stripTrailingSlash(final String path) {

        if (!path.endsWith("/")) {
            return path;

        } else {
            // The root "/" is kept as is.
            if (path.length() == 1) {
                return path;
            } else {
                return path.substring(0, path.length() - 1);
            }
        }
    }

    /**
     * Splits the specified virtual path into components.
     *
     * @param path Virtual path.
     * @return Array with components.
     */
    public static String[] splitPath(final CacheKey path) {

        final String str = path.getPath();

        if (str.equals("/")) {
            return new String[0];
        }

        // Expects an absolute path. Example: "/a/b" has 2 slashes and gives ["a", "b"]. A trailing
        // slash adds an empty last part.
        final int count = Text.countOf(str, '/');

        Checks.check(count > 0);

        final String[] parts = new String[count];

        int start = 1;

        for (int i = 0; i < parts.length; ++i) {

            int end = str.indexOf('/', start);

            if (end < 0) {
                end = str.length();
            }

            parts[i] = str.substring(start, end);
            start = end + 1;
        }

        return parts;
    }

    /**
     * Checks if the first virtual resource is a sub-path of the second virtual path.
     *
     * @param sub    Potential sub-path.
     * @param parent Parent key.
     * @return Whether sub is a potential sub-path of parent.
     */
    public static boolean isChildPath(final CacheKey sub,
                                      final CacheKey parent) {

        final String sourcePath = sub.getPath();
        final String topPath = parent.getPath();

        // A path is not its own child, and a parent ending with a slash, such as "/", needs no
        // second slash after it.
        if (sourcePath.length() <= topPath.length()) {
            return false;
        }

        if (!sourcePath.startsWith(topPath)) {
            return false;
        }

        // Requiring a slash after the prefix keeps "/ab" from counting as a child of "/a".
        return topPath.endsWith("/") || sourcePath.charAt(topPath.length()) == '/';
    }

    /**
     * Constructor for class with static utility methods.
     */
    private PathUtils() {
    }
}
