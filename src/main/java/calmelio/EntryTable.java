package calmelio;

/**
 * A table listing {@link EntryRow}s; its columns are {@link TextColumn}s and {@link IconColumn}s.
 */
interface EntryTable {
}
