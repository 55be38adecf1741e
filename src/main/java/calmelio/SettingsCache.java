/*
 * One shared RefreshOptions2 instance backed by a SettingsStore, registered at construction as a
 * reload listener so workspace roots added or removed are added to or removed from it. loadFor
 * returns the stored target set for a branch when the cache is enabled, and a default target set
 * otherwise. applyAll writes an enabled flag per branch, keeping the "CVS" child enabled when a
 * branch is disabled.
 */
package calmelio;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The singleton subclass of {@link RefreshOptions2}.
 */
public final class SettingsCache extends RefreshOptions2 implements ReloadListener {

  /**
   * Created eagerly, so the reload listener is registered when the class is first loaded.
   */
  private static final SettingsCache INSTANCE = new SettingsCache();

  public static SettingsCache getInstance() {
    return INSTANCE;
  }

  public static ProjectSource loadFor(BranchRef file) {
    // Enablement is checked here and again inside readFor.
    return INSTANCE.isEnabled() ? INSTANCE.readFor(file) : DefaultTargetSet.of(file);
  }

  private SettingsCache() {
    super(new SettingsStore());

    FileSystemReloader.addReloadListener(this);
  }
  
  public void applyAll(Map files) {
    Iterator fileIterator = files.keySet().iterator();
    while (fileIterator.hasNext()) {
      final BranchRef ref = (BranchRef) fileIterator.next();
      // The flag is stored under the normalized branch's file, while the key is built from the
      // original ref's root path.
      final BranchRef normalized = BranchFiles.normalize(ref);
      final CacheKey key = CacheKey.of(ref.getRootPath());
      // Each map value must be a Boolean; any other type fails the cast.
      final boolean enabled = ((Boolean) files.get(ref)).booleanValue();

      this.setEnabledFor(normalized.getFile(), key, enabled);
      if (!enabled) {
        // the "CVS" child stays enabled
        this.setEnabledFor(normalized.getFile(), CacheKey.child(key, "CVS"), true);
      }
    }
  }

  public void onAdded(Workspace root) {
    this.addRoot(root.getRootFile());
  }

  public void onRemoved(Workspace root) {
    this.removeRoot(root.getRootFile());
  }

  private synchronized ProjectSource readFor(BranchRef ref) {
    Checks.check(this.isEnabled());
    File file = ref.getFile();
    Set items;
    // Reading entries and clearing pending state happen under one lock, so no other synchronized
    // call on this cache runs between them.
    synchronized (SettingsCache.this) {
      items = this.readEntries(file);

      clearPending(file);
    }

    Set set = items;
    // null means nothing is stored and gives the default set; an empty set yields a target set
    // with no targets.
    if (set == null) {
      return DefaultTargetSet.of(ref);
    } else {
      Set s = new HashSet();
      
      final Iterator keyIterator = set.iterator();
      while (keyIterator.hasNext()) {
        // Each stored FileKey contributes its target, and duplicates collapse in the HashSet.
        s.add(((FileKey)keyIterator.next()).getTarget());
      }
      
      return TargetSet.create(ref, s);
    }
  }  
}
