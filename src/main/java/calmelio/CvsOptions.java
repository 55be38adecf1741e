/*
 * Holds three boolean options plus nested repository options and a refresh-policy holder. applyTo
 * copies the booleans onto a ClientManager. writeTo and readFrom persist the booleans by key
 * through XmlWriter and XmlReader and hand the repository options their turn afterwards.
 */
package calmelio;

public final class CvsOptions implements Content, CheckoutOptions {

  private final RepositoryOptions repositoryOptions = new RepositoryOptions();
  private final RefreshPolicyHolder refreshPolicyHolder = new RefreshPolicyHolder();

  private boolean useGzip;
  private boolean noHistoryLogging;
  private boolean checkoutReadOnly;

  /** How far the remote state is refreshed, as last chosen for this project. */
  public RefreshPolicyHolder getRefreshPolicyHolder() {
    return refreshPolicyHolder;
  }

  public RepositoryOptions getRepositoryOptions() {
    return this.repositoryOptions;
  }

  public boolean isNoHistoryLogging() {
    return this.noHistoryLogging;
  }

  public void setNoHistoryLogging(boolean noHistoryLogging) {
    this.noHistoryLogging = noHistoryLogging;
  }

  public boolean isUseGzip() {
    return this.useGzip;
  }

  public void setUseGzip(boolean useGZip) {
    this.useGzip = useGZip;
  }

  public boolean isCheckoutReadOnly() {
    return this.checkoutReadOnly;
  }

  public void setCheckoutReadOnly(boolean checkoutReadOnly) {
    this.checkoutReadOnly = checkoutReadOnly;
  }

  /**
   * Only the three booleans are applied; the repository options and refresh policy are not passed
   * to the manager.
   */
  public void applyTo(ClientManager config) {
    Checks.requireNonNull(config);
    config.setCheckoutReadOnly(this.checkoutReadOnly);
    config.setNoHistoryLogging(this.noHistoryLogging);
    config.setUseGzip(this.useGzip);
  }

  /**
   * Keys here must match those in readFrom, and the repository options come after the booleans on
   * both sides, so the two methods must change together.
   */
  public void writeTo(XmlWriter out) {
    out.writeBoolean("useGzip", this.useGzip);
    out.writeBoolean("noHistoryLogging", this.noHistoryLogging);
    out.writeBoolean("checkoutReadOnly", this.checkoutReadOnly);
    this.repositoryOptions.write(out);
  }

  public void readFrom(XmlReader in) throws XmlParseException {
    // A missing useGzip key defaults to true, while the other two keep their current values when
    // absent; on a fresh instance those stay false.
    setUseGzip(in.readBoolean("useGzip", true));
    setNoHistoryLogging(in.readBoolean("noHistoryLogging", this.noHistoryLogging));
    setCheckoutReadOnly(in.readBoolean("checkoutReadOnly", this.checkoutReadOnly));
    this.repositoryOptions.read(in);
  }
}
