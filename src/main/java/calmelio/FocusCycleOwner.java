package calmelio;

/**
 * Owner of a {@link FocusCycle}.
 */
public interface FocusCycleOwner {
    /**
     * The cycle that this owner's focus actions move through.
     */
    FocusCycle getFocusCycle();
}
