package calmelio;

import java.util.Collection;

/**
 * Gives the objects an {@link ObjectGraphWalker} walks to next from an object.
 */
public interface SuccessorSource {

  /** The successors of the object, never null. */
  Collection successorsOf(Object current);
}
