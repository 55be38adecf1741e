package calmelio;

import java.util.Collection;

/**
 * Gives the children of an object, for {@link ObjectGraphWalker}.
 */
public interface ChildSource {

  /** The children of the object, never null. */
  Collection childrenOf(Object parent);
}
