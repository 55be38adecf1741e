package calmelio;

/**
 * A change as inclusive line ranges A (left) and B (right); an empty side has end below start.
 */
public abstract class ChangeRange {
    public abstract int getStartA();

    public abstract int getEndA();

    public abstract int getStartB();

    public abstract int getEndB();

    /**
     * Whether both changes cover the same lines on both sides.
     */
    public static boolean isSameRange(ChangeRange x, ChangeRange y) {
        // Only the bounds are compared, so changes of different classes with equal lines are the
        // same.
        return x.getStartA() == y.getStartA() && x.getEndA() == y.getEndA()
            && x.getStartB() == y.getStartB() && x.getEndB() == y.getEndB();
    }
}
