package calmelio;

import java.util.Collection;

class CollectingListener
	implements EntryAcceptor
{
	final EntryCollector target;

	CollectingListener(EntryCollector target)
	{
		this.target=target;
	}
	public void accept(
		RepositoryPath repositoryPath,
		CvsEntry entry,
		boolean virtualOnly)
	{
		// Only the repository path is collected; the entry and the virtual flag are not used.
		Collection result = EntryCollector.getCollection(target);
		result.add(repositoryPath);
	}
}
