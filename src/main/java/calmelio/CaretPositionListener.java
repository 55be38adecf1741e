package calmelio;

/**
 * Hears where the caret of a view is: its line and column, both counted from 1 (0 for none).
 */
public interface CaretPositionListener {

	void setPosition(int line, int column);
}
