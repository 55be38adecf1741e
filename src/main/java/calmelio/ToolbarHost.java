package calmelio;

/**
 * What asks a {@link ToolbarBuilder} question.
 */
interface ToolbarHost {
}
