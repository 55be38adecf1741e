package calmelio;

/**
 * The password store that repository profiles and the objects built from them are bound to
 * (see {@link RevisionStore}). Holders only keep and pass it on.
 */
public interface ChangeAware {
}
