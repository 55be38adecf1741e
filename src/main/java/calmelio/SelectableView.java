package calmelio;

/**
 * A focusable view with a selected (zero-based) item index.
 */
public interface SelectableView extends FocusComponent {
    int getSelection();

    /**
     * The index is zero-based, as getSelection returns it.
     */
    void select(int index);
}
