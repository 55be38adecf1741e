package calmelio;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a unified diff (as written by cvs diff -u) into a {@link Patch}. Lines outside file
 * patches (RCS file, retrieving revision, diff command) are skipped.
 * <p>
 * A hunk is split into one chunk per run of removed and added lines, and context lines are
 * left out: the chunk line is the 1-based old line number of the first line the run replaces,
 * or of the line an insertion goes before; it is 0 for a hunk of a new file (-0,0).
 */
public final class PatchParser {

	private static final String INDEX = "Index: ";
	private static final String OLD = "--- ";
	private static final String NEW = "+++ ";
	private static final String HUNK = "@@ ";
	private static final String NO_NEWLINE = "\\ No newline at end of file";

	/**
	 * The finished file patches, in the order they appear.
	 */
	private final List patches = new ArrayList();

	private String fileName;
	private String oldLabel;
	private String newLabel;
	private List chunks;
	/**
	 * Set true at each +++ line; a no-newline marker that belongs to the new side clears it.
	 */
	private boolean trailingNewline;

	private int oldLine;
	private int newLine;
	private int oldLeft;
	private int newLeft;
	/**
	 * The chunk collecting the current run of '-' and '+' lines; null after a context line or a
	 * new hunk header.
	 */
	private ValuePair run;
	/**
	 * The marker of the previous hunk line, which decides which side a no-newline marker belongs
	 * to.
	 */
	private char lastMarker;
	private boolean oldNoNewline;

	private PatchParser() {
	}

	public static Patch parse(ReaderProvider readers, URL url) throws IOException {
		final LineReader reader = new LineReader(readers.createReader(url.openStream()), true);
		final PatchParser parser = new PatchParser();
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				parser.parseLine(line);
			}
		} finally {
			reader.close();
		}
		// The last file has no following Index or --- line to close it.
		parser.finishFile();
		return new Patch(parser.patches);
	}

	private void parseLine(String line) throws IOException {
		// While the hunk still expects lines they are tried as hunk lines first, so a removed line
		// "-- x" is not taken for a --- header.
		if (oldLeft > 0 || newLeft > 0) {
			if (parseHunkLine(line)) {
				return;
			}
		}
		if (line.equals(NO_NEWLINE)) {
			// After a '-' line the marker belongs to the old side only, after '+' to the new side
			// only, after context to both.
			if (lastMarker != '+') {
				oldNoNewline = true;
			}
			if (lastMarker != '-') {
				trailingNewline = false;
			}
			return;
		}
		if (line.startsWith(INDEX)) {
			finishFile();
			fileName = line.substring(INDEX.length()).trim();
		} else if (line.startsWith(OLD) && chunks == null) {
			// Without an Index line the name comes from the --- line, with its label cut off.
			if (fileName == null) {
				fileName = stripLabel(line.substring(OLD.length()));
			}
			oldLabel = getLabel(line);
		} else if (line.startsWith(NEW) && chunks == null && fileName != null) {
			newLabel = getLabel(line);
			// Non-null chunks mark the headers as complete; a +++ line before any file name is
			// ignored.
			chunks = new ArrayList();
			trailingNewline = true;
		} else if (line.startsWith(HUNK) && chunks != null) {
			startHunk(line);
		} else if (line.startsWith(OLD) && chunks != null) {
			// a patch without Index lines: the next file starts here
			finishFile();
			fileName = stripLabel(line.substring(OLD.length()));
			oldLabel = getLabel(line);
		}
	}

	/**
	 * @return false if the line does not belong to the hunk
	 */
	private boolean parseHunkLine(String line) {
		if (line.length() == 0) {
			return false;
		}
		final char marker = line.charAt(0);
		final String text = line.substring(1);
		// Context moves both sides on and ends the current run, so the next change opens a new
		// chunk.
		if (marker == ' ') {
			run = null;
			oldLine++;
			newLine++;
			oldLeft--;
			newLeft--;
		} else if (marker == '-' && oldLeft > 0) {
			ValuePair.itemsOf(startRun()).add(new PatchLine(marker, text));
			oldLine++;
			oldLeft--;
		} else if (marker == '+' && newLeft > 0) {
			ValuePair.itemsOf(startRun()).add(new PatchLine(marker, text));
			newLine++;
			newLeft--;
		} else {
			// A '-' or '+' beyond its side's count, or any other first character, is not part of
			// the hunk; the line is then checked as a header.
			return false;
		}
		lastMarker = marker;
		return true;
	}

	private ValuePair startRun() {
		if (run == null) {
			// The run's ranges record the current old and new line numbers, where the run starts.
			run = new ValuePair(new ChunkRange(oldLine), new ChunkRange(newLine));
			chunks.add(run);
		}
		return run;
	}

	/**
	 * Reads "@@ -oldStart[,oldCount] +newStart[,newCount] @@".
	 */
	private void startHunk(String line) throws IOException {
		final int end = line.indexOf(" @@", HUNK.length());
		if (end < 0) {
			throw new PatchException("Invalid hunk header: " + line);
		}
		final String[] ranges = line.substring(HUNK.length(), end).trim().split(" ");
		if (ranges.length != 2 || !ranges[0].startsWith("-") || !ranges[1].startsWith("+")) {
			throw new PatchException("Invalid hunk header: " + line);
		}
		try {
			final int[] oldRange = parseRange(ranges[0].substring(1));
			final int[] newRange = parseRange(ranges[1].substring(1));
			// The counts say how many lines each side still takes; e.g. "-5,0 +6,2" gives oldLeft
			// 0, newLeft 2 and, below, oldLine 6.
			oldLeft = oldRange[1];
			newLeft = newRange[1];
			// an empty side names the line after which the other side's lines go
			oldLine = oldRange[1] == 0 && oldRange[0] > 0 ? oldRange[0] + 1 : oldRange[0];
			newLine = newRange[1] == 0 && newRange[0] > 0 ? newRange[0] + 1 : newRange[0];
		} catch (NumberFormatException e) {
			throw new PatchException("Invalid hunk header: " + line);
		}
		run = null;
	}

	private static int[] parseRange(String range) {
		final int comma = range.indexOf(',');
		if (comma < 0) {
			// A range without a count covers one line, so "7" means 7,1.
			return new int[] {Integer.parseInt(range), 1};
		}
		return new int[] {Integer.parseInt(range.substring(0, comma)),
		                  Integer.parseInt(range.substring(comma + 1))};
	}

	private void finishFile() {
		// Only when the old side lacked a final line break and the new side has one.
		if (oldNoNewline && trailingNewline && chunks != null && !chunks.isEmpty()) {
			// the last old line gets a break: an empty last line ends the text with one
			ValuePair.itemsOf((ValuePair) chunks.get(chunks.size() - 1)).add(new PatchLine('+', ""));
		}
		// A file that never got a +++ line (chunks still null) yields no patch.
		if (fileName != null && chunks != null) {
			patches.add(new FilePatch(fileName, oldLabel, newLabel, chunks, trailingNewline));
		}
		// Everything but trailingNewline is reset; the next +++ line sets that anew.
		fileName = null;
		oldLabel = null;
		newLabel = null;
		chunks = null;
		run = null;
		oldLeft = 0;
		newLeft = 0;
		lastMarker = 0;
		oldNoNewline = false;
	}

	/**
	 * @return the text after the tab of a --- or +++ line, or null
	 */
	private static String getLabel(String line) {
		final int tab = line.indexOf('\t');
		// Everything after the first tab: "--- a.c\t1.2" gives "1.2".
		return tab < 0 ? null : line.substring(tab + 1);
	}

	private static String stripLabel(String name) {
		final int tab = name.indexOf('\t');
		// Blanks around the name are trimmed as well.
		return (tab < 0 ? name : name.substring(0, tab)).trim();
	}
}
