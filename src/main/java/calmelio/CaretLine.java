package calmelio;

/**
 * The line a caret is in.
 */
public interface CaretLine {
    int getLineIndex();
}
