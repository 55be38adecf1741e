package calmelio;

/**
 * The view that owns the HTML panes, documents and fixed-width panels of a help or message text.
 */
public interface Host {
}
