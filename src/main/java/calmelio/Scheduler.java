package calmelio;

/**
 * Collects the steps of a background job.
 */
public interface Scheduler {

	/**
	 * Adds a required step with the default weight.
	 */
	void add(Task task);

	/**
	 * Adds a step; the weight is its share of the job's progress. After a failed step, only
	 * optional steps still run.
	 */
	void addWeighted(Task task, int weight, boolean optional);

	/**
	 * Adds a request as a step, like {@link #addWeighted(Task, int, boolean)}.
	 */
	void addTaskWeighted(ActionRequest request, int weight, boolean optional);
}
