package calmelio;

class ViewProvider implements ComponentFactory2 {
	final EntrySource source;
	final ViewOwner owner;
	
	ViewProvider(ViewOwner owner, EntrySource source) {
		this.owner = owner;
		this.source = source;
	}
	
	/**
	 * Each call builds a new View with its own context reference.
	 */
	public View createView() {
		return new View(
				new EntrySourceWrapper(source),
				new ContextRef(ViewOwner.contextOf(owner)));
	}
	
	public Object get() {
		return createView();
	}
}
