/*
 * Content factory that returns a new RefreshPolicyHolder on each create call.
 */
package calmelio;

class RefreshPolicyHolderProvider implements ContentFactory {
	final ContentOwner owner;

	RefreshPolicyHolderProvider(ContentOwner owner) {
		this.owner = owner;
	}

	public Content create() {
		return new RefreshPolicyHolder();
	}
}
