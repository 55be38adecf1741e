package calmelio;

/**
 * The running product as the update check and the background tasks name it: its id and the
 * edition its license gives.
 */
public final class ProductInfo {

	private final String id;
	private final String edition;

	ProductInfo(String id, String edition) {
		// Neither the id nor the edition may be null, and neither changes after construction.
		this.id = (String) Checks.requireNonNull(id);
		this.edition = (String) Checks.requireNonNull(edition);
	}

	public String getId() {
		return id;
	}

	/**
	 * "enterprise", "professional", "demo" or "foundation".
	 */
	public String getEdition() {
		return edition;
	}
}
