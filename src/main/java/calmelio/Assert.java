/*
 * Static checks that stop execution with an InternalError when a condition is false; every check
 * goes through assertTrue(boolean, String) into fail, so the checks differ only in the message the
 * error carries.
 */
package calmelio;

public final class Assert {

    public static void assertNotNull(Object object) {
        assertTrue(object != null, "Object must not be null!");
    }

    public static void assertEquals(int expected, int checked) {
        assertTrue(expected == checked, String.valueOf(expected) + " != " + checked);
    }

    public static void assertTrue(boolean booleanToCheck) {
        assertTrue(booleanToCheck, "");
    }

    public static void assertTrue(boolean booleanToCheck, String message) {
        if (!booleanToCheck) {
            fail(message);
        }
    }

    /**
     * Halts the execution by throwing an InternalError.
     *
     * @param message Message the error is created with.
     */
    public static void fail(String message) {
        throw new InternalError(message);
    }

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private Assert() {
    }
}
