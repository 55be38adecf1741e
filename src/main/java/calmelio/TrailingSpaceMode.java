package calmelio;

/**
 * The trailing-space mode of a project's repository settings, handed on to a permission change
 * ({@link ChangePermissionsCommand}).
 */
public final class TrailingSpaceMode {
}
