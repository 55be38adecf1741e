package calmelio;

/**
 * The names already taken by repository profiles, for the duplicate-name check.
 */
public interface ProfileList {
	/** Whether a profile with exactly this name exists. */
	boolean containsName(String name);
}
