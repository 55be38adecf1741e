/*
 * Wraps a change set, which must not be null, so that its string form is just the change set's
 * name.
 */
package calmelio;

final class NodeWrapper
{
	private final ChangeSet node;


	public NodeWrapper(ChangeSet node)
	{
		Checks.requireNonNull(node);

		this.node = node;
	}


	public ChangeSet getNode()
	{
		return node;
	}


	public String toString()
	{
		return node.getName();
	}
}
