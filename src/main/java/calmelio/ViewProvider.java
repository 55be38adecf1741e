/*
 * Factory whose get builds a new View on every call. The View wraps the entry source and uses a
 * context built from the owner's dialog displayer.
 */
package calmelio;

class ViewProvider implements ComponentFactory2 {
	final EntrySource source;
	final CvsContentProvider owner;
	
	ViewProvider(CvsContentProvider owner, EntrySource source) {
		this.owner = owner;
		this.source = source;
	}
	
	public View createView() {
		return new View(
				new EntrySourceWrapper(source),
				new ContextRef(CvsContentProvider.accessDialogDisplayer(owner)));
	}
	
	public Object get() {
		return createView();
	}
}
