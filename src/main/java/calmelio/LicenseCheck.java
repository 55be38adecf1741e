/*
 * Configures the inherited license validator for an evaluation build. It supplies four fixed key
 * strings, takes the expiry date from the build date and marks a few license records as known.
 */
package calmelio;

import java.util.Date;

/**
 * Provides license support for the product.
 *
 */
public final class LicenseCheck extends LicenseValidator {
  /**
   * Sets up the license check.
   */
  public LicenseCheck() {
    super(LogFactory.getLogger("sm.license"));
  }

  protected String getPrimaryKey() {
    return "86f-ZXgAQ-eM2tf-d2vbU-97E46-YKXXQ-wU0BI-U>R0G-VBlq3";
  }

  protected String getSecondaryKey() {
    return "2<-h2PT8-Xhm48-9rmme-ldSSF";
  }

  protected String getTertiaryKey() {
    return "FFHe->WrCk-uEvoW-ZTEJW-C2tn>-wfxkh-Xm4J9-Cg1RC-wthT";
  }

  protected String getQuaternaryKey() {
    return "2aY-ydz7p-jMisL-DW2VI-ZGXB";
  }

  /**
   * The expiry follows the build date from BuildInfo, so each build carries its own expiry.
   */
  protected Date getExpiryDate() {
    return BuildInfo.getInstance().getBuildDate();
  }

  protected boolean isEvaluation() {
    return true;
  }

  /**
   * Accepts certain license kinds that carry one of a few fixed dates.
   */
  protected boolean isKnownBuild(LicenseData data) {
    // A record is known only when its kind and the exact millisecond value of its date both match
    // one of six fixed pairs. Kind 1 appears in two pairs with different dates, and a null date
    // never matches.
    int licenseType = data.getKind();
    Date expiration = data.getDate();

    if (licenseType == 1 && expiration != null && expiration.getTime() == 1277157600000L) {
      return true;
    }
    if (licenseType == 4 && expiration != null && expiration.getTime() == 1263337200000L) {
      return true;
    }
    if (licenseType == 6 && expiration != null && expiration.getTime() == 1221084000000L) {
      return true;
    }
    if (licenseType == 1 && expiration != null && expiration.getTime() == 1233356400000L) {
      return true;
    }
    if (licenseType == 2 && expiration != null && expiration.getTime() == 1240005600000L) {
      return true;
    }
    if (licenseType == 10 && expiration != null && expiration.getTime() == 1255816800000L) {
      return true;
    }
    // Any other combination of kind and date is not a known build.
    return false;
  }

}
