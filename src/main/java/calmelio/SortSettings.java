package calmelio;

/**
 * How the items of a project tree are labelled, which their order follows.
 */
interface SortSettings extends NodeLabeler {
}
