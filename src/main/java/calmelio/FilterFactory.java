package calmelio;

/**
 * Gives the filters of a project tree's view.
 */
interface FilterFactory {
}
