/*
 * Adds each reported repository path to the collection that PathCollector.getCollection returns
 * for the target; the entry and the virtualOnly flag are not consulted.
 */
package calmelio;

import java.util.Collection;

class CollectingListener
	implements EntryAcceptor
{
	final PathCollector target;

	CollectingListener(PathCollector target)
	{
		this.target=target;
	}
	public void accept(
		RepositoryPath repositoryPath,
		CvsEntry entry,
		boolean virtualOnly)
	{
		Collection result = PathCollector.getCollection(target);
		result.add(repositoryPath);
	}
}
