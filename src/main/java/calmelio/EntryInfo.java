package calmelio;

/**
 * An entry as a parser found it ({@link EntryCollector}).
 */
public interface EntryInfo {
}
