package calmelio;

import java.util.List;

/**
 * A command whose argument an {@link ArgumentResolver} resolves: its loader and options.
 */
public interface ParsedCommand {

	ItemLoader getItemLoader();

	/**
	 * A raw list; its element type is left to the implementation.
	 */
	List getCommandOptions();
}
