package calmelio;

/**
 * A set of options that is read from the settings and handed on unchanged to the command, view or
 * report that applies it.
 */
public interface Options {
}
