/*
 * Adds each repository path in a non-empty collection through the repository context's operations
 * and reports failure if any single add fails; getCommandLine renders the matching add command
 * text.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public final class AddCommand2 extends CvsOperation {
  private final Collection files;

  public AddCommand2(Collection files) {
    // Rejects a null or empty collection; the elements are later cast to RepositoryPath, so they
    // must be of that type.
    Checks.check(files != null && files.size() > 0);
    this.files = files;
  }

  public boolean execute(CommandRunner commandRunner,
      ExecutionContext context, CommandArguments args,
      RepositoryContext repositoryContext, ListenerTarget listenerTarget)
      throws CvsException {
    try {
      ContextAdapter executor = new ContextAdapter(context);
      // A failed add does not stop the loop, so every path is tried; the result is false if any
      // add returned false.
      boolean ok = true;
      for (Iterator iter = files.iterator(); iter.hasNext();) {
        RepositoryPath file = (RepositoryPath) iter.next();
        if (!repositoryContext.getOperations().add(file, executor)) {
          ok = false;
        }
      }
      return ok;
    } catch (IOException ex) {
      throw new CvsException(ex);
    }
  }

  public String getCommandLine() {
    StringBuffer buffer = new StringBuffer("add ");
    StringUtils.appendList(files, buffer);
    return buffer.toString();
  }
}
