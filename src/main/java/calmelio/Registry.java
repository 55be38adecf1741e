/*
 * Single product-metadata instance with fixed name, version strings and dates; both static getters
 * return the same object. isEap is hard-coded to false, so the artifact id ends in release,
 * logging defaults to off and isExpired returns false.
 */
package calmelio;

import java.text.DateFormat;
import java.util.Date;

public final class Registry implements ProductMetadata {

  private static final Registry INSTANCE = new Registry();

  public static Registry getInstance() {
    return INSTANCE;
  }

  /** The product entries of this build, for the registration set-up. */
  public static Registry defaultEntries() {
    return INSTANCE;
  }

  private final Date creationDate;
  private final Date releaseDate;

  private Registry() {
    this.creationDate = DateUtils.dateOf(2010, 2, 16);
    this.releaseDate = DateUtils.dateOf(2011, 3, 28);
  }

  public String getProductName() {
    return "CalmeLio";
  }

  public String getArtifactId() {
    // The suffix depends only on isEap, which gives release here.
    return "syntevo.calmelio." + (this.isEap() ? "eap" : "release");
  }

  public String getVersion() {
    return "7.1.4";
  }

  public Date getReleaseDate() {
    return this.releaseDate;
  }

  public String getMajorVersion() {
    return "7.1";
  }

  public boolean isEap() {
    return false;
  }

  /**
   * Whether connection logging is on by default: only in EAP builds.
   */
  public boolean isLoggingEnabled() {
    return this.isEap();
  }

  public Date getCreationDate() {
    return this.creationDate;
  }

  public String getVersionSeries() {
    return "7.1";
  }

  /**
   * Only EAP builds can expire; the check reads the current clock on each call, so the answer can
   * change while running.
   */
  public boolean isExpired() {
    if (!this.isEap()) {
      return false;
    }
    // 90 days after the release date
    final Date expireDate = new Date(this.releaseDate.getTime() + 7776000000L);
    return new Date().after(expireDate);
  }

  public String formatReleaseDate(DateFormat dateFormat) {
    return dateFormat.format(this.releaseDate);
  }

}
