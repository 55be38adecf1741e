package calmelio;

import java.io.IOException;

/**
 * Writes file patches.
 */
public interface PatchWriter {

	/**
	 * One file patch per call; write failures surface as IOException.
	 */
	void write(FilePatch patch) throws IOException;
}
