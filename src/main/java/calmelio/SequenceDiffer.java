/*
 * Computes a line diff between two byte sources. Inputs up to the memory threshold are read whole
 * into line sequences; larger ones are opened as LineStore objects using the threshold and a line
 * abort limit. Both paths wrap the two sequences in a SequenceDiffer, build a
 * CachedSequenceComparator and a RangeSelector that collects changes under a search budget, and
 * pass the list through ChangeMinimizer before wrapping it in a DiffResult. The tuning values come
 * from system properties read once at class load.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class SequenceDiffer implements DiffSequences,
    DiffComparison {

  /**
   * Read once from q.sequence.memory-threshold. For example, "2M" gives 2097152 bytes; any result
   * below 16384 is raised to 16384.
   */
  public static final int MEMORY_THRESHOLD = parseMemoryThreshold(System.getProperty(
      "q.sequence.memory-threshold", "1M"));
  /**
   * Set once in the static block from q.sequence.search-depth-exponent, clamped to 0.1 to 1.0, and
   * 0.5 when the property is absent.
   */
  public static double SEARCH_DEPTH_EXPONENT;

  static {
    if (System.getProperty("q.sequence.search-depth-exponent") != null) {
      SEARCH_DEPTH_EXPONENT =
          Math.max(0.1,
              Math.min(1.0,
                  Double.parseDouble(System.getProperty("q.sequence.search-depth-exponent"))));
    } else {
      SEARCH_DEPTH_EXPONENT = 0.5;
    }
  }

  /**
   * Uses the default threshold and exponent, a line abort limit of 16384 and DefaultLineTokenizer;
   * the buffer goes only to the in-memory path.
   */
  public static DiffResult diff(ByteSource sequence1, ByteSource sequence2,
      byte[] buffer)
      throws IOException, SequenceException {
    return diffWithLimits(sequence1, sequence2, MEMORY_THRESHOLD,
        16384,
        SEARCH_DEPTH_EXPONENT, new DefaultLineTokenizer(), buffer);
  }

  public static DiffResult diffWithLimits(ByteSource sequence1,
      ByteSource sequence2, int memoryThreshold,
      int lineAbortThreshold, double depth, LineTokenizer tokenizer, byte[] buffer)
      throws IOException, SequenceException {
    // Either side above the threshold sends both sides down the LineStore path. With the 1M
    // default, a 2 MB file against a 10 KB file is never read whole into memory. The tokenizer and
    // line abort limit only matter on that path.
    if (sequence1.getLength() > memoryThreshold || sequence2.getLength() > memoryThreshold) {
      return diffSequences(sequence1, sequence2, tokenizer, depth,
          memoryThreshold, lineAbortThreshold);
    }

    final InputStream stream1 =
        sequence1.openStream(0L, sequence1.getLength());
    final InputStream stream2 =
        sequence2.openStream(0L, sequence2.getLength());
    // Both streams are closed after diffing, whether it returns or throws.
    try {
      return diffStreams(stream1, stream2, depth, buffer);
    } finally {
      stream1.close();
      stream2.close();
    }
  }

  static DiffResult diffStreams(InputStream stream1,
      InputStream stream2, double searchDepthExponent, byte[] buffer)
      throws IOException, SequenceException {
    // Both sequences are read fully into memory, one after the other.
    final LineSequence2 sequence1 = LineReader.readLines(stream1);
    final LineSequence2 sequence2 = LineReader.readLines(stream2);
    final SequenceDiffer wrapper = new SequenceDiffer(sequence1, sequence2);

    // Comparisons on this path go through a LineComparator with a LineHasher around the differ;
    // the LineStore path hands the differ to the comparator directly.
    final LineComparator characteristics = new LineComparator(wrapper, new LineHasher());

    final CachedSequenceComparator myersDiff = new CachedSequenceComparator(characteristics,
        new LineComparisonMode(true), new LineHasher());
    // The same comparator fills both roles, and the budget caps the search as computed in
    // computeBudget.
    final RangeSelector suffixTreeDiff = new RangeSelector(myersDiff, myersDiff,
        computeBudget(wrapper, searchDepthExponent));
    final List changes =
        suffixTreeDiff.collect();

    final ChangeMinimizer minimizer =
        new ChangeMinimizer(characteristics, characteristics);
    // The list is handed to the minimizer before it is wrapped, so DiffResult receives the list as
    // the minimizer leaves it.
    minimizer.minimize(changes);

    return new DiffResult(changes, sequence1, sequence2);
  }

  static DiffResult diffSequences(ByteSource sequence1, ByteSource sequence2, LineTokenizer tokenizer,
      double searchDepthExponent, int memoryThreshold, int lineAbortThreshold)
      throws IOException, SequenceException {
    final LineStore storage1 = LineStore.open(sequence1, tokenizer,
        memoryThreshold, lineAbortThreshold);
    final LineStore storage2 = LineStore.open(sequence2, tokenizer,
        memoryThreshold, lineAbortThreshold);

    final SequenceDiffer wrapper = new SequenceDiffer(storage1, storage2);

    final CachedSequenceComparator comparator = new CachedSequenceComparator(wrapper,
        new LineComparisonMode(true), new LineHasher());
    final RangeSelector suffixTreeDiff = new RangeSelector(comparator, comparator,
        computeBudget(wrapper, searchDepthExponent));
    final List changes =
        suffixTreeDiff.collect();

    final ChangeMinimizer minimizer =
        new ChangeMinimizer(wrapper, wrapper);
    minimizer.minimize(changes);

    return new DiffResult(changes, storage1, storage2);
  }

  private final LineSequence2 first;
  private final LineSequence2 second;

  /**
   * Lines are read through the two sequences on each access; every accessor turns an IOException
   * into a SequenceException, so callers handle one checked type.
   */
  public SequenceDiffer(LineSequence2 sequence1, LineSequence2 sequence2) {
    this.first = sequence1;
    this.second = sequence2;
  }

  public int size() {
    return this.first.size();
  }

  public int sizeSecond() {
    return this.second.size();
  }

  public Object getFirst(int index) throws SequenceException {
    try {
      return this.first.getLine(index);
    } catch (IOException e) {
      throw new SequenceException(e);
    }
  }

  public Object getSecond(int index) throws SequenceException {
    try {
      return this.second.getLine(index);
    } catch (IOException e) {
      throw new SequenceException(e);
    }
  }

  /**
   * Two lines differ when both have non-zero, different line endings, whatever their text. Endings
   * 1 and 2 give false even for identical text, while 0 on either side skips that test and only
   * the text is compared.
   */
  public boolean equalsFirstSecond(int index1, int index2)
      throws SequenceException {
    try {
      final int lineEndings1 = this.first.getLineEnding(index1);
      final int lineEndings2 = this.second.getLineEnding(index2);
      if ((lineEndings1 != 0) && (lineEndings2 != 0) && (lineEndings1 != lineEndings2)) {
        return false;
      }
      return this.first.getLine(index1).equals(this.second.getLine(index2));
    } catch (IOException e) {
      throw new SequenceException(e);
    }
  }

  /**
   * Compares two lines of the same side by text alone; line endings are not consulted here or in
   * equalsSecond.
   */
  public boolean equalsFirst(int index1, int index2) throws SequenceException {
    try {
      return this.first.getLine(index1).equals(this.first.getLine(index2));
    } catch (IOException e) {
      throw new SequenceException(e);
    }
  }

  public boolean equalsSecond(int index1, int index2)
      throws SequenceException {
    try {
      return this.second.getLine(index1).equals(this.second.getLine(index2));
    } catch (IOException e) {
      throw new SequenceException(e);
    }
  }

  /**
   * The budget grows with the total line count as (n + m)^exponent, with a floor of 256. For
   * example, 5000 + 5000 lines at 0.5 gives 100, raised to 256, and 1,000,000 lines in total give
   * 1000. An exponent of exactly 1.0 removes the limit.
   */
  private static int computeBudget(SequenceDiffer differencer, double exponent) {
    Assert.assertTrue(exponent >= 0.0 && exponent <= 1.0);
    if (exponent == 1.0) {
      return Integer.MAX_VALUE;
    }

    return Math.max(256, (int) Math.pow(differencer.size() + differencer.sizeSecond(), exponent));
  }

  /**
   * Accepts a number with an optional m, mb, k or kb suffix, in any case. "mb" does not end in
   * "m", so it reaches its own branch: "2mb" strips to "2" and gives 2097152, and "64k" gives
   * 65536. "8k" gives 8192, which is raised to 16384. Text that does not parse falls back to the
   * 1M default.
   */
  private static int parseMemoryThreshold(String raw) {
    if (raw == null) {
      raw = "1M";
    }
    raw = raw.toLowerCase();
    int factor = 1;
    if (raw.endsWith("m")) {
      raw = raw.substring(0, raw.length() - 1);
      factor = 1048576;
    } else if (raw.endsWith("mb")) {
      raw = raw.substring(0, raw.length() - 2);
      factor = 1048576;
    } else if (raw.endsWith("k")) {
      raw = raw.substring(0, raw.length() - 1);
      factor = 1024;
    } else if (raw.endsWith("kb")) {
      raw = raw.substring(0, raw.length() - 2);
      factor = 1024;
    }
    try {
      int result = factor * Integer.parseInt(raw);
      if (result < 16384) {
        result = 16384;
      }
      return result;
    } catch (NumberFormatException exception) {
      return parseMemoryThreshold(null);
    }
  }
}
