package calmelio;

import java.util.Date;

/**
 * Stores settings relating to the check for updates functionality.
 */
public final class ModuleRef implements Content {
  /**
   * Creates a new settings group describing the settings found in the update auto check settings.
   *
   * @return the new settings descriptor
   */
  public static Mapping createSettingsGroup() {
    // Registers this class under "UpdateAutoCheckSettings" and includes the proxy descriptor in
    // the same group.
    final MappingRegistry settings = new MappingRegistry();
    // The Class is cached in settingsClass on first use and reused afterwards.
    settings.register( "UpdateAutoCheckSettings",
                ( settingsClass == null ? ( settingsClass = ( new ModuleRef[0] ).getClass().getComponentType() ) : settingsClass ),
                new UpdateAutoCheckSettingsFactory() );
    settings.addAll( HttpProxySettings.describe() );
    return settings;
  }

  /**
   * Boolean flag set to true if updates should be automatically
   * checked and false otherwise.
   */
  private boolean enabled = true;

  /**
   * Latest version known from the last check.
   */
  private Date knownLatestVersion;

  /**
   * Next remind time for knownLatestVersion.
   */
  private Date knownLatestVersionNextRemindTime;

  /**
   * Latest status info known from the last check.
   */
  private Date knownLatestInfo;

  /**
   * Interval to check for new version in.
   */
  private RefreshInterval checkInterval = RefreshInterval.WEEKLY;

  /**
   * The date and time when the last check has been performed. Set to <code>null</code> if never checked before.
   */
  private Date lastCheckTime;

  /**
   * Settings for accessing the Internet via a proxy.
   */
  private HttpProxySettings proxySettings;

  /**
   * Returns whether the update manager auto check is enabled at all.
   *
   * @return true if update manager auto check is enabled, and false otherwise
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Sets whether the update manager auto check is enabled at all.
   *
   * @param autoCheckEnabled true if update manager auto check should be enabled, and false otherwise
   */
  public void setEnabled( final boolean autoCheckEnabled ) {
    enabled = autoCheckEnabled;
  }

  /**
   * Returns the latest known version.
   *
   * @return the latest known version, or null if not known
   */
  public Date getKnownLatestVersion() {
    return knownLatestVersion;
  }

  /**
   * Sets the latest known version.
   *
   * @param latestKnownVersion the latest known version, can be null if unknown
   */
  public void setKnownLatestVersion( final Date latestKnownVersion ) {
    this.knownLatestVersion = latestKnownVersion;
  }

  /**
   * Returns the last known time to remind for knownLatestVersion.
   *
   * @return the last known time to remind for knownLatestVersion
   */
  public Date getKnownLatestVersionNextRemindTime() {
    return knownLatestVersionNextRemindTime;
  }

  /**
   * Sets the last known time to remind for knownLatestVersion.
   *
   * @param latestKnownVersionNextRemindTime the last known time to remind for knownLatestVersion
   */
  public void setKnownLatestVersionNextRemindTime(final Date latestKnownVersionNextRemindTime) {
    this.knownLatestVersionNextRemindTime = latestKnownVersionNextRemindTime;
  }

  /**
   * Returns the latest known status info.
   *
   * @return the latest known status info, or null if not known
   */
  public Date getKnownLatestInfo() {
    return knownLatestInfo;
  }

  /**
   * Sets the latest known status info.
   *
   * @param latestKnownInfo the latest known status info, can be null if unknown
   */
  public void setKnownLatestInfo( final Date latestKnownInfo ) {
    this.knownLatestInfo = latestKnownInfo;
  }

  /**
   * Returns the time of the last check.
   *
   * @return the last checking time
   */
  public Date getLastCheckTime() {
    return lastCheckTime;
  }

  /**
   * Sets the last checking time of product.
   *
   * @param lastCheckTime the last checking time
   */
  public void setLastCheckTime( final Date lastCheckTime ) {
    this.lastCheckTime = lastCheckTime;
  }

  /**
   * Returns the refresh interval with respect to checking for updates.
   *
   * @return the interval for checking for updates
   */
  public RefreshInterval getCheckInterval() {
    // Falls back to WEEKLY when the field is null and stores that value, so this getter never
    // returns null.
    if ( checkInterval == null ) {
      checkInterval = RefreshInterval.WEEKLY;
    }

    return checkInterval;
  }

  /**
   * Sets the refresh interval with respect to checking for updates.
   *
   * @param checkInterval the interval for checking for updates
   */
  public void setCheckInterval( final RefreshInterval checkInterval ) {
    // Null is rejected, so only readSettings can leave the field null.
    this.checkInterval = ( RefreshInterval ) Checks.requireNonNull( checkInterval );
  }

  /**
   * Returns the proxy settings for accessing the Internet.
   *
   * @return the current proxy settings to access the Internet
   */
  public HttpProxySettings getProxySettings() {
    // Created on first access, so this getter never returns null. writeSettings uses it, so a
    // proxy element is always written.
    if ( proxySettings == null ) {
      proxySettings = new HttpProxySettings();
    }

    return proxySettings;
  }

  /**
   * The element names here are the ones readSettings looks up. Keep both lists in step when
   * renaming or adding a field.
   */
  public void writeTo( final XmlWriter xmlWriter ) throws XmlParseException {
    xmlWriter.writeBoolean( "enabled", enabled );
    XmlValues.writeDate( xmlWriter, "knownLatestVersion", knownLatestVersion );
    XmlValues.writeDate( xmlWriter, "knownLatestVersionNextRemindTime", knownLatestVersionNextRemindTime );
    XmlValues.writeDate( xmlWriter, "knownLatestInfo", knownLatestInfo );
    XmlValues.writeDate( xmlWriter, "lastCheckTime", lastCheckTime );
    XmlValues.writeValue( xmlWriter, "checkInterval", checkInterval );
    xmlWriter.writeObject( "proxy", getProxySettings() );
  }

  /**
   * Each read receives the current field value, so defaults set at construction are passed in for
   * any element.
   */
  public void readFrom( final XmlReader xmlReader ) throws XmlParseException {
    enabled = xmlReader.readBoolean( "enabled", enabled );
    knownLatestVersion = XmlValues.readDate( xmlReader, "knownLatestVersion", knownLatestVersion );
    knownLatestVersionNextRemindTime = XmlValues.readDate( xmlReader, "knownLatestVersionNextRemindTime", knownLatestVersionNextRemindTime );
    knownLatestInfo = XmlValues.readDate( xmlReader, "knownLatestInfo", knownLatestInfo );
    lastCheckTime = XmlValues.readDate( xmlReader, "lastCheckTime", lastCheckTime );
    checkInterval =
        ( RefreshInterval ) XmlValues.readValue( xmlReader, "checkInterval", checkInterval, RefreshInterval.getAll() );

    // Previous proxy settings are dropped on every read. On the fallback path a fresh instance is
    // created and filled.
    proxySettings = ( HttpProxySettings ) xmlReader.readObject( "proxy", ( Content ) null );
    if ( proxySettings == null ) {
      // No nested proxy element: read the proxy settings from this element.
      getProxySettings().readFrom( xmlReader );
    }
  }

  /**
   * Class cache, null until createSettingsGroup first runs.
   */
  static Class settingsClass;
}
