package calmelio;

/**
  *  Compare action for a changeset entry whose left and right
  *  versions are chosen by subclasses.
  */
abstract class ContextualAction
  extends ViewAction
{
    //
    // Application context, used when finding file versions.
    //
    private final ChangesetContext session;

    /**
      *  Gets the source of the left version.
      *  @param session  Application context.
      *  @param action   The view the action works on.
      *  @return Source of the left version.
      */
    protected abstract RevisionSource leftOf(ChangesetContext session, ChangesetView action);

    /**
      *  Gets the left version of the given entry.
      *  @param item     The selected entry.
      *  @param action   The view the action works on.
      *  @param session  Application context.
      *  @return The left version, or null.
      */
    protected abstract ChangesetEntry takeLeft(ChangesetEntry item, ChangesetView action, ChangesetContext session);

    /**
      *  Gets the source of the right version.
      *  @param session  Application context.
      *  @param action   The view the action works on.
      *  @return Source of the right version.
      */
    protected abstract RevisionSource rightOf(ChangesetContext session, ChangesetView action);

    /**
      *  Gets the right version of the given entry.
      *  @param item     The selected entry.
      *  @param action   The view the action works on.
      *  @param session  Application context.
      *  @return The right version, or null.
      */
    protected abstract ChangesetEntry takeRight(ChangesetEntry item, ChangesetView action, ChangesetContext session);

    /**
      *  Initializes a new instance.
      *  @param session Application context.
      */
    protected ContextualAction(final ChangesetContext session)
    {
        super(session.getDescriptor());
        this.session = session;
    }

    /**
      *  Compares the left and right versions of the selected entry.
      */
    protected final void runOnEntry(final ChangesetView action, final ChangesetEvent event)
    {
        //
        // Changeset item.
        //
        final ChangesetEntry item = (ChangesetEntry)Selections.getSelectedEntry(action, event);
        if (item == null)
        {
            return;
        }

        //
        // Action version numbers.
        //
        final ChangesetEntry revA = takeLeft(item, action, session);
        final ChangesetEntry revB = takeRight(item, action, session);
        // Nothing happens unless both versions exist; updateEnabledForEntry is stricter and also
        // requires the left entry not to be EXCLUDED.
        if (revA == null || revB == null)
        {
            return;
        }

        //
        // Runs the action.
        //
        DiffLauncher.compare(
            revA, leftOf(session, action),
            revB, rightOf(session, action),
            session.getWindow().getFrame()
        );
    }

    /**
      *  Enables the action when both versions of the selected entry can be compared.
      */
    protected final void updateEnabledForEntry(final ChangesetView action, final ChangesetEvent event)
    {
        //
        // Action set item.
        //
        final ChangesetEntry item = (ChangesetEntry)Selections.getSelectedEntry(action, event);
        if (item == null)
        {
            setEnabled(false);
            return;
        }

        //
        // Disables when the right side is not available.
        //
        if (!rightOf(session, action).getRepository().isAvailable())
        {
            setEnabled(false);
            return;
        }

        //
        // Action version numbers.
        //
        final ChangesetEntry revA = takeLeft(item, action, session);
        final ChangesetEntry revB = takeRight(item, action, session);

        // Enabled only when both versions exist and the left one is not EXCLUDED.
        setEnabled(
            revA != null &&
            revA.getKind() != EntryKind.EXCLUDED &&
            revB != null
        );
    }

    protected void runOn(final ChangesetView action, final ViewEvent event)
    {
      // The event is cast to ChangesetEvent; another ViewEvent type throws ClassCastException.
      runOnEntry(action, (ChangesetEvent)event);
    }

    protected void updateEnabled(final ChangesetView action,
                                 final ViewEvent event)
    {
      updateEnabledForEntry(action, (ChangesetEvent)event);
    }

}
