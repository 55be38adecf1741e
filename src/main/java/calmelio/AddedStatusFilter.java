/*
 * Accepts a file status only when it is added or missingAdded; every other status, null included,
 * is rejected.
 */
package calmelio;

class AddedStatusFilter
	implements RevisionMap
{
	final FilterContext context;

	AddedStatusFilter(FilterContext context)
	{
		this.context = context;
	}
	public boolean accepts(FileStatus2 fileStatus2)
	{
		return (
			fileStatus2==FileStatus2.added||
			fileStatus2==FileStatus2.missingAdded);
	}
}
