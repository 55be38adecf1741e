package calmelio;

import java.util.Set;

/**
 * The view a patch is applied in: once the patch ran, it hands the patched file entries, turned
 * into its items, to the follow-up.
 */
interface PatchSession {

  /**
   * A raw set of file entries; the resolver turns them into the view's items.
   */
  void apply(UpdateTarget target, Set fileEntries, SelectionResolver resolver);
}
