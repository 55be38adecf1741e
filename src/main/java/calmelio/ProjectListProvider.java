/*
 * Content factory that returns a new ProjectList on each create call.
 */
package calmelio;

class ProjectListProvider implements ContentFactory {
	final ContentOwner owner;

	ProjectListProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new ProjectList();
	}
}
