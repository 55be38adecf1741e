package calmelio;

import java.util.Map;

/**
 * Called by {@link FileSystemReloader} after every reload.
 */
public interface ReloadListener {

	/**
	 * @param updateModes maps each reloaded directory ({@link BranchRef}) to a Boolean telling
	 *        whether it was reloaded recursively
	 */
	void applyAll(Map updateModes);
}
