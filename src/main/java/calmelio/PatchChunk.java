package calmelio;

import java.util.List;

/**
 * One chunk of a file patch: where it starts in the original file and its lines.
 */
public interface PatchChunk {

	/**
	 * @return the range of the chunk in the original file
	 */
	ChunkRange getRange();

	/**
	 * @return the {@link PatchLine}s of the chunk, in order
	 */
	List getLines();
}
