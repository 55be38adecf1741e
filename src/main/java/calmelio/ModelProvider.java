package calmelio;

class ModelProvider implements ComponentFactory2 {
	final EntrySource source;
	final CvsContentProvider owner;
	
	ModelProvider(CvsContentProvider owner, EntrySource source) {
		this.owner = owner;
		this.source = source;
	}
	
	/**
	 * Each call builds a new ModelObject with the owner's context and working directory.
	 */
	public ModelObject createModel() {
		return new ModelObject(
				source,
				new ContextRef(CvsContentProvider.accessDialogDisplayer(owner)),
				CvsContentProvider.accessWorkingDir(owner));
	}
	
	public Object get() {
		return createModel();
	}
}
