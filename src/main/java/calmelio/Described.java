package calmelio;

/**
 * Marks values that come with a text for the user (a name, label or title), so lists and
 * choosers can show them as they are.
 */
public interface Described {
}
