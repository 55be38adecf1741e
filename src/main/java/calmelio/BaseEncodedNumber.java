/*
 * Wraps a BigInteger and converts it to and from text in a 64-symbol digit alphabet. toString
 * writes the digits most significant first, in dash-separated groups of five, and parse reads them
 * back while ignoring every dash. Equality, hashing, getValue and toBytes all go straight to the
 * wrapped value. Both alphabets are built once, as unmodifiable lists, when the class loads, and
 * encode and decode take the radix from the alphabet's size.
 */
package calmelio;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseEncodedNumber {
    /**
     * Digits 0-9, then A-Z, a-z, '<' and '>', so index 36 is 'a'; this order fixes every encoded
     * string.
     */
    private static final List ALPHABET64 = createAlphabet64();
    /**
     * Thirty-two symbols: 0-9, then A to N and P to W, leaving out O.
     */
    private static final List ALPHABET32 = createAlphabet32();
    private final BigInteger value;

    /**
     * Throws InvalidEncodingException on any character that is neither a dash nor in the 64-symbol
     * alphabet; an empty string yields zero.
     */
    public static BaseEncodedNumber parse(String text) throws InvalidEncodingException {
        BigInteger value = decode(text, ALPHABET64);
        return new BaseEncodedNumber(value);
    }

    public static BaseEncodedNumber valueOf(BigInteger object) {
        return new BaseEncodedNumber(object);
    }

    private BaseEncodedNumber(BigInteger value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        BaseEncodedNumber other = (BaseEncodedNumber)obj;
        return value.equals(other.value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        // Example: 100 = 1*64 + 36 gives "1a", and 64^5 gives "1-00000", since grouping starts
        // from the least significant digit.
        return encode(value, ALPHABET64, 5, 0);
    }

    public BigInteger getValue() {
        return value;
    }

    public byte[] toBytes() {
        return value.toByteArray();
    }

    // Digits are grouped into blocks of lineLength, separated by '-'.
    private static String encode(BigInteger value, List alphabet, int lineLength, int minimumDataCount) {
        // The dash is the group separator, so an alphabet containing it could not be decoded.
        Checks.check(!alphabet.contains(new Character('-')));

        BigInteger radix = new BigInteger(String.valueOf(alphabet.size()));
        StringBuffer result = new StringBuffer();
        int lineLengthRemaining = 0;
        int dataRemaining = 0;
        // A do-while, so zero still yields one digit. Digits come out least significant first and
        // are inserted at the front, and minimumDataCount pads with the zero symbol until that
        // many digits exist.
        do {
            BigInteger remainder = value.mod(radix);
            value = value.divide(radix);
            char data = ((Character) (alphabet.get(remainder.intValue()))).charValue();

            // A dash goes in before the next digit once a full group is done, so the leftmost
            // group may be shorter.
            if (lineLengthRemaining == lineLength) {
                result.insert(0, '-');
                lineLengthRemaining = 0;
            }

            lineLengthRemaining++;
            dataRemaining++;
            result.insert(0, data);
        } while (!value.equals(BigInteger.ZERO) || dataRemaining < minimumDataCount);

        return result.toString();
    }

    private static BigInteger decode(String data, List alphabet) throws InvalidEncodingException {
        Checks.check(!alphabet.contains(new Character('-')));

        BigInteger radix = new BigInteger(String.valueOf(alphabet.size()));
        BigInteger result = BigInteger.ZERO;
        for (int i = 0; i < data.length(); i++) {
            char current = data.charAt(i);

            // Dashes are skipped wherever they appear, so grouping has no effect on the value.
            if (current == '-') {
                continue;
            }

            int index = alphabet.indexOf(new Character(current));
            if (index == -1) {
                throw new InvalidEncodingException();
            }

            // Horner step: each new digit shifts the running total one place in the radix.
            result = result.multiply(radix).add(BigInteger.valueOf(index));
        }

        return result;
    }

    private static List createAlphabet64() {
        List alphabet = new ArrayList();
        for (int i = 0; i < 64; i++) {
            char ch;
            if (i < 10) {
                ch = (char) (i + '0');
            } else if (i < 36) {
                ch = (char) ((i - 10) + 'A');
            } else if (i < 62) {
                ch = (char) ((i - 36) + 'a');
            } else if (i < 63) {
                ch = '<';
            } else {
                ch = '>';
            }

            alphabet.add(new Character(ch));
        }

        return Collections.unmodifiableList(alphabet);
    }

    private static List createAlphabet32() {
        List alphabet = new ArrayList();
        for (int i = 0; i < 32; i++) {
            char ch;
            if (i < 10) {
                ch = (char) (i + '0');
            } else if (i < 24) {
                ch = (char) ((i - 10) + 'A');
            } else {
                ch = (char) ((i - 24) + 'P');
            }

            alphabet.add(new Character(ch));
        }

        return Collections.unmodifiableList(alphabet);
    }
}
