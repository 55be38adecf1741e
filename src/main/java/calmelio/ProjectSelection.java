package calmelio;

/**
 * The selection of a project window's list.
 */
final class ProjectSelection {
}
