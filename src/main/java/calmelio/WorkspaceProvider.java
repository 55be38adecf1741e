/*
 * Content factory that returns whatever Workspace.create() builds, on each create call.
 */
package calmelio;

class WorkspaceProvider implements ContentFactory {
	final ContentOwner owner;

	WorkspaceProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return Workspace.create();
	}
}
