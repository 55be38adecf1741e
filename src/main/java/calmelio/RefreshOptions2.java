package calmelio;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Which parts of the working copies are refreshed: for each directory, the paths below it that
 * are switched on or off. A path whose state changed since the last read is pending, so readers
 * can tell what is new. Every change marks the settings store as modified, so it gets saved.
 */
public abstract class RefreshOptions2 {

  private final SettingsStore store;
  /** Directory (File) to its entries: CacheKey to Entry, in the order they were first set. */
  private final Map entriesByDirectory = new HashMap();
  private boolean enabled = true;

  protected RefreshOptions2(SettingsStore store) {
    this.store = (SettingsStore) Checks.requireNonNull(store);
  }

  public final SettingsStore getSettingsStore() {
    return store;
  }

  /** Whether the stored options are used at all; when not, every directory is refreshed fully. */
  public synchronized boolean isEnabled() {
    return enabled;
  }

  /**
   * Marks the store modified even when the value stays the same.
   */
  public synchronized void setEnabled(boolean enabled) {
    this.enabled = enabled;
    markModified();
  }

  /** Starts keeping options for a working copy root; known roots keep their entries. */
  public synchronized void addRoot(File root) {
    // Adding a root never marks the store modified. Only entry changes and removals do.
    if (!entriesByDirectory.containsKey(root)) {
      entriesByDirectory.put(root, new LinkedHashMap());
    }
  }

  /** Forgets the options of a working copy root that is no longer used. */
  public synchronized void removeRoot(File root) {
    // Only a root that was known marks the store modified.
    if (entriesByDirectory.remove(root) != null) {
      markModified();
    }
  }

  /** Switches the path below the directory on or off; a real change makes the path pending. */
  public synchronized void setEnabledFor(File directory, CacheKey path, boolean on) {
    Map entries = (Map) entriesByDirectory.get(directory);
    // A directory never added as a root still gets its own entry map here.
    if (entries == null) {
      entries = new LinkedHashMap();
      entriesByDirectory.put(directory, entries);
    }
    final Entry entry = (Entry) entries.get(path);
    // A new path starts pending (see Entry), so its first read reports it as new.
    if (entry == null) {
      entries.put(path, new Entry(on));
    } else if (entry.on != on) {
      entry.on = on;
      entry.pending = true;
    } else {
      return;
    }
    markModified();
  }

  /**
   * The switched-on paths of the directory, each as a key marked modified if it is pending;
   * null if nothing is stored for the directory.
   */
  protected synchronized Set readEntries(File directory) {
    final Map entries = (Map) entriesByDirectory.get(directory);
    // An empty map counts as nothing stored, so both cases give null.
    if (entries == null || entries.isEmpty()) {
      return null;
    }
    // A HashSet, so the order in which paths were first set is not kept in the result.
    final Set result = new HashSet();
    for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
      final Map.Entry mapEntry = (Map.Entry) it.next();
      final Entry entry = (Entry) mapEntry.getValue();
      // Switched-off paths stay stored but are left out of the result.
      if (entry.on) {
        result.add(new FileKey((CacheKey) mapEntry.getKey(), entry.pending, directory));
      }
    }
    return result;
  }

  /** Marks every path of the directory as read. */
  protected synchronized void clearPending(File directory) {
    final Map entries = (Map) entriesByDirectory.get(directory);
    if (entries == null) {
      return;
    }
    // Clearing pending state does not mark the store modified.
    for (Iterator it = entries.values().iterator(); it.hasNext();) {
      ((Entry) it.next()).pending = false;
    }
  }

  private void markModified() {
    // Passes the current settings back unchanged, only to set the modified flag.
    store.setSettings(store.getSettings(), true);
  }

  /** The state of one path. A new path is pending until it was read once. */
  private static final class Entry {
    boolean on;
    boolean pending = true;

    Entry(boolean on) {
      this.on = on;
    }
  }
}
