package calmelio;

/**
 * Options for the files and directories the server sends during checkout and update, such as a
 * read-only checkout.
 */
public interface CheckoutOptions {
}
