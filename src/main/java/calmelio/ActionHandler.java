package calmelio;

/**
	Passes the revision range of an action item, together with its
	earliest and latest revision, to a range handler.
	The handler is applicable only if the range is present and bounded.
*/
final class ActionHandler extends PanelAction
{
	private final RangeHandler handler;
	private final DialogDisplayer licenseSource;


	/**
		Builds a new {@code ActionHandler} instance and registers it at the item.

		@param handler must not be {@code null}.
		@param licenseSource must not be {@code null}.
	*/
	public ActionHandler(ActionItem item, RangeHandler handler,
		DialogDisplayer licenseSource)
	{
		super(item);

		this.handler = (RangeHandler) Checks.requireNonNull(handler);
		this.licenseSource = (DialogDisplayer) Checks.requireNonNull(licenseSource);
		// Registers itself at the item once the fields are set, so the item never sees a
		// half-built handler.
		item.setHandler(this);
	}


	protected boolean isApplicable(ActionItem item)
	{
		// The item value must be a RevisionRange or null.
		RevisionRange range = (RevisionRange) item.getValue();

		// Null and unbounded ranges are excluded, so processItem never sees them.
		return (range!=null)&&range.isBounded();
	}


	protected void processItem(ActionItem item)
	{
		RevisionRange range = (RevisionRange) item.getValue();

		// Call only for applicable items; range is dereferenced without a null check.
		handler.handle(range,
			range.getEarliest(),range.getLatest(),licenseSource);
	}


	protected void execute(Object node)
	{
		processItem((ActionItem) node);
	}

	protected boolean canApply(Object node)
	{
		return isApplicable((ActionItem) node);
	}


	/**
		An item with a value that enables the handler registered at it as the
		handler applies to the value (not the dialog button {@code calmelio.ActionItem}).
	*/
	interface ActionItem
	{
		Object getValue();

		void setHandler(MenuAction handler);
	}
}
