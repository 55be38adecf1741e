package calmelio;

/**
 * A request made from what a command read ({@link LockedCommandExecutor#createRequest}).
 */
public interface ExecutionRequest {
	CacheKey getKey();
}
