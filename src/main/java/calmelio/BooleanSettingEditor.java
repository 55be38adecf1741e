package calmelio;

/**
  *  Editor for boolean {@link calmelio.ViewFilterSettings} values.
  */
public final class BooleanSettingEditor
  extends FilterOptionEditor
{

  /**
    *  Initializes a new instance.
    *  @param  callback  The value callback.
    */
  public BooleanSettingEditor(final SettingListener callback)
  {
    super(callback);
  }

  /**
    *  {@inheritDoc}
    */
  protected void setValue(final ViewFilterSettings settings, final SettingListener callback, final boolean value)
  {
    // Only the unchanged-files flag is edited; the callback is not used here.
    settings.setShowUnchanged(value);
  }

  /**
    *  {@inheritDoc}
    */
  protected boolean getValue(final ViewFilterSettings settings)
  {
    return settings.isShowUnchanged();
  }

}
