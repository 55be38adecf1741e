package calmelio;

/**
 * Where a help page to index was found when no page links to it: the table of contents.
 */
interface LinkOrigin {
}
