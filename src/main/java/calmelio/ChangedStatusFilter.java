/*
 * Accepts a file status only when it is conflict, missing, modified, removed or solvedConflict;
 * any other status, null included, is rejected.
 */
package calmelio;

class ChangedStatusFilter
	implements RevisionMap
{
	final FilterContext context;

	ChangedStatusFilter(FilterContext context)
	{
		this.context = context;
	}
	public boolean accepts(FileStatus2 fileStatus2)
	{
		return (
			fileStatus2==FileStatus2.conflict||
			fileStatus2==FileStatus2.missing||
			fileStatus2==FileStatus2.modified||
			fileStatus2==FileStatus2.removed||
			fileStatus2==FileStatus2.solvedConflict);
	}
}
