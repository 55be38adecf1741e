package calmelio;

/**
 * Splits text into tokens.
 */
public interface Tokenizer {
    /**
     * Returns a buffer over the given text with its tokens in order.
     */
    TokenBuffer tokenize(char[] text);
}
