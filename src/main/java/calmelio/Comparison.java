package calmelio;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Static comparison helpers that tolerate nulls.
 */
public class Comparison {
    
    public static final Comparator defaultComparator = new DefaultStringComparator();

    /** Counts per name, used by {@link FrequencyComparator}. */
    private final Map counts = new HashMap();

    static Map getCounts(Comparison comparison) {
        return comparison.counts;
    }
    
    
    /**
     * True for the same reference, for two nulls, or when o1.equals(o2).
     */
    public static boolean equal( Object o1, Object o2 ) {
        return (o1 == o2) || ((o1 != null) && o1.equals( o2 ));
    }
    
    /**
     * Compares two objects in a null-safe way.
     * Null-objects are always the largest objects.
     */
    public static int compareNullSafe( Comparable o1, Comparable o2 ) {
        // Nulls sort after every non-null value.
        if (o1 == null) {
            if (o2 == null) {
                return 0;
            } else {
                return 1;
            }
        } else if (o2 == null) {
            return -1;
        } else {
            return o1.compareTo(o2);
        }
    }
    
    public static int compare( int i1, int i2 ) {
        return compareLongs( i1, i2 );
    }

    /**
     * @return the result, negated for descending order
     */
    public static int applyOrder( int result, boolean ascending ) {
        return ascending ? result : -result;
    }

    public static int compareLongs( long l1, long l2 ) {
        if (l1 == l2) {
            return 0;
        } else {
            // Compares instead of subtracting, so far-apart values such as Long.MIN_VALUE and 1
            // cannot overflow the int result.
            return (l1 > l2) ? 1 : -1;
        }
    }


    /**
     * Compare the nullity of two objects.
     *
     * @param object1  the first object.
     * @param object2  the second object.
     * @return  0 if both objects are null or both are non-null,
     *          1 if object1 is null,
     *          -1 if object2 is null.
     */
    public static int compareNullity(Object object1, Object object2) {
        // Nulls sort last here as well, matching compareNullSafe.
        if (object1 == null) {
            if (object2 == null) {
                return 0;
            } else {
                return 1;
            }
        } else if (object2 == null) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * Negate the given value if the given flag is set.
     *
     * @param value   the value to negate.
     * @param negate  the negation flag.
     * @return  -value if <code>negate</code> is true,
     *          <code>value</code> otherwise.
     */
    public static int negateIf(int value, boolean negate) {
        return (negate ? -value : value);
    }

    
    /**
     * true sorts before false: compareBooleans(false, true) returns 1.
     */
    public static int compareBooleans( boolean b1, boolean b2 ) {
        if (b1 == b2) {
            return 0;
        } else {
            return (b2 ? 1 : -1);
        }
    }
    
    /**
     * Compares two strings; first ignoring case, then exact.
     * (so Hugo will be placed after Hansi).
     *
     * @param s1  String to be compared
     * @param s2  String to compare with
     *
     * @return value compatible with compareTo
     */
    public static int compareStrings(String s1, String s2) {
        // Example: "Hugo" and "huGO" are equal ignoring case, so the exact compare decides; 'H'
        // comes before 'h', which gives a negative result.
        int rc = s1.compareToIgnoreCase(s2);
        if (rc != 0) {
            return rc;
        }
        // this is necessary to preserve the expected behavior
        // of compareString("Hugo", "huGO");
        return s1.compareTo(s2);
    }
    
    
    /**
     * Compares two revision string representations numerically:
     * 1.12 will come after 1.1.
     *
     * @param r1  the first revision Number.
     * @param r2  the second revision Number.
     *
     * @return a value compatible with compareTo()
     */
    public static int compareRevisions(String r1, String r2) {
        // A side that has run out of numbers counts as zero. So "1" equals "1.0", "1" is before
        // "1.2", and "1.12" is after "1.1" because 12 > 1.
        LeadingNumberReader reader1 = new LeadingNumberReader(r1);
        LeadingNumberReader reader2 = new LeadingNumberReader(r2);
        
        while ((LeadingNumberReader.hasNumber(reader1)) || (LeadingNumberReader.hasNumber(reader2))) {
            if (!LeadingNumberReader.hasNumber(reader1)) {
                if (LeadingNumberReader.getNumber(reader2) != 0) {
                    return -1;
                }
            } else if (!LeadingNumberReader.hasNumber(reader2)) {
                if (LeadingNumberReader.getNumber(reader1) != 0) {
                    return 1;
                }
            } else {
                int rc = compareLongs(LeadingNumberReader.getNumber(reader1), LeadingNumberReader.getNumber(reader2));
                if (rc != 0) {
                    return rc;
                }
            }
            reader1.readNextNumber();
            reader2.readNextNumber();
        }
        return 0;
    }
}
