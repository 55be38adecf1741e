/*
 * Sorts and renders file entries by the label of their state: the shown text is that label, and
 * comparison compares the two labels, then applies the sort direction through Comparison.
 */
package calmelio;

/**
 * Compares the states of two entries
 */
final class StateComparator extends BaseRenderer
{
    public StateComparator()
    {
        super("State");
    }

    protected String getStateName(final FileEntry state)
    {
        return state.getState().getLabel();
    }

    public int compareStates(final FileEntry leftState,
                             final FileEntry rightState,
                             final boolean ascending)
    {
        // compare the state labels, then apply the sort direction
        return Comparison.applyOrder(Comparison.compareStrings(leftState.getState().getLabel(), rightState.getState().getLabel()), ascending);
    }

    protected String toText(Object value)
    {
        return getStateName((FileEntry) value);
    }

    public int compare(Object leftValue, Object rightValue, boolean ascending)
    {
        // Both values must be FileEntry instances; any other type raises a ClassCastException.
        return compareStates((FileEntry) leftValue, (FileEntry) rightValue, ascending);
    }
}
