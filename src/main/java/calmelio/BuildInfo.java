package calmelio;

import java.util.Date;

/**
 * Facts of this build. The build date is the release date of the product.
 */
public final class BuildInfo {

	/**
	 * The date is read from the registry once, when the class loads; later changes are not seen.
	 */
	private static final BuildInfo INSTANCE = new BuildInfo(Registry.getInstance().getReleaseDate());

	public static BuildInfo getInstance() {
		return INSTANCE;
	}

	private final Date buildDate;

	private BuildInfo(Date buildDate) {
		this.buildDate = buildDate;
	}

	/**
	 * The date of this build; a copy, so callers cannot change it.
	 */
	public Date getBuildDate() {
		return new Date(buildDate.getTime());
	}
}
