package calmelio;

/**
 * A tag of a module that was set on another tag's revisions.
 */
public interface TagBinding {
  /**
   * The module the tag belongs to.
   */
  String getModule();

  /** The name of the tag. */
  String getName();

  /** The name of the tag this tag was set on. */
  String getTargetName();
}
