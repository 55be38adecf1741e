package calmelio;

/**
 * Recognizes the lines that CVS writes around a merge conflict: the start marker
 * (<code>&lt;&lt;&lt;&lt;&lt;&lt;&lt; file</code>), the separator (<code>=======</code>) and the
 * end marker (<code>&gt;&gt;&gt;&gt;&gt;&gt;&gt; revision</code>).
 */
public interface ConflictMarkers {

  boolean isStart(String line);

  boolean isSeparator(String line);

  boolean isEnd(String line);
}
