package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The patches of a loaded patch file and which of them apply to the working copy.
 */
interface PatchModel {

  /** The file entries the patches refer to. */
  Set resolve(Collection patches);

  /** The parsed patches of the last loaded file. */
  List getPatches();

  /** The patches that apply. */
  Set getApplied();

  /** The revision named in the patch header, by patch, for unchanged target files. */
  Map getPendingMessages();

  /**
   * Raw lists in and out; their element types are left to the implementation.
   */
  List resolvePatches(List patches);

  /** Loads a patch file; false if it holds no patches. */
  boolean load(File file) throws IOException;

  /** Applies the given patches, then runs the follow-up if there is one. */
  void applyAll(List patches, UpdateTarget followUp);
}
