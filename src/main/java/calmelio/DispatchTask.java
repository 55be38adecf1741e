/*
 * Runnable that, when run, passes the stored request to the dispatcher of the context's owner.
 */
package calmelio;

class DispatchTask implements Runnable {
	final DispatchRequest request;
	final DispatchContext context;
	
	DispatchTask(DispatchContext context, DispatchRequest request) {
		this.context = context;
		this.request = request;
	}
	
	public void run() {
		Dispatcher.forOwner(context.owner).dispatch(request);
	}
}
