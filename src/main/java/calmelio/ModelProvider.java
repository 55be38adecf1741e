package calmelio;

class ModelProvider implements ComponentFactory2 {
	final EntrySource source;
	final ViewOwner owner;
	
	ModelProvider(ViewOwner owner, EntrySource source) {
		this.owner = owner;
		this.source = source;
	}
	
	/**
	 * Each call builds a new ModelObject with the owner's context and defaults.
	 */
	public ModelObject createModel() {
		return new ModelObject(
				source,
				new ContextRef(ViewOwner.contextOf(owner)),
				ViewOwner.defaultsOf(owner));
	}
	
	public Object get() {
		return createModel();
	}
}
