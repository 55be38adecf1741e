/*
 * Renderer that casts each item to Workspace and labels it with its root path; the no-data text
 * goes to the superclass.
 */
package calmelio;

class
  NamedItemLabels
    extends ItemRenderer
{
  final WorkspacePanel owner;

  NamedItemLabels(WorkspacePanel owner, String noDataText) {
	super(noDataText);

    this.owner = owner;
  }

  protected String getLabel(Workspace workspace) {
	    return workspace.getRootPath ();
	  }

  protected String labelFor(Object object) {

    return getLabel ((Workspace) object);
  }
}
