/*
 * Decides for each text line whether it is selected.
 */
package calmelio;

/**
 * Selects lines.
 */
public interface LineMatcher {
    boolean matches(TextLine line);
}
