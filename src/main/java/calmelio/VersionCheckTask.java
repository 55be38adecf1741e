/*
 * Evaluates a fetched list of releases: it records the check time, offers the highest release
 * newer than the running version, and then offers each recent news item. When the user started the
 * check and nothing newer is offered, a message says so. Offer dates and the reminder time are
 * stored in the updater's settings.
 */
package calmelio;

import java.util.Date;
import java.util.List;

class VersionCheckTask implements Runnable {
    final List releases;
    final UpdateChecker updater;

    VersionCheckTask(UpdateChecker updater, List releases) {
        this.updater = updater;
        this.releases = releases;
    }

    public void run() {
      final Date now = new Date();
      // Remember when the check was done
      UpdateChecker.getSettings(updater).setLastCheckTime(now);

      final Release highest = UpdateChecker.latestOf(releases, UpdateChecker.getCurrentVersion(updater));
      // A release is offered only if it exists, is newer than the current version, and either the
      // user started the check or canOffer returns false for it.
      if (highest != null &&
          !UpdateChecker.isCurrentOrOlderOf(UpdateChecker.getCurrentVersion(updater), highest) &&
          (UpdateChecker.isUserInitiated(updater) || !UpdateChecker.canOffer(highest, UpdateChecker.getSettings(updater), UpdateChecker.getCurrentVersion(updater)))) {
        
        UpdateChecker.LOG.info(new StringBuffer().append("Newer version ").append(highest.getVersion()).append(" found.").toString());

        // Remember the date of the offered release
        UpdateChecker.getSettings(updater).setKnownLatestVersion(highest.getDate());

        // Allow showing it for ten days
        UpdateChecker.getSettings(updater).setKnownLatestVersionNextRemindTime(new Date(now.getTime() + 10 * 24 * 60 * 60 * 1000));

        // The true flag marks this as the release offer; news items below pass false.
        UpdateChecker.offerFor(updater, highest, true);        
      } else {
        UpdateChecker.LOG.info("No newer version found.");

        if (UpdateChecker.isUserInitiated(updater)) {
          Dialogs.showMessage(
            Prefs.getApplicationName(),
            "No newer version found.",
            "You are already using the latest version.",
            UpdateChecker.getParentComponent(updater));
        }        
      }

      //
      // Show other news
      //
      for (Release info : (List<Release>) UpdateChecker.recentFrom(releases, UpdateChecker.getSettings(updater).getKnownLatestInfo(), UpdateChecker.getCurrentVersion(updater))) {
        // Remember the highest date
        if (UpdateChecker.getSettings(updater).getKnownLatestInfo() == null ||
          UpdateChecker.getSettings(updater).getKnownLatestInfo().before(info.getDate())) {
          // Only a later date replaces the stored one, so after the loop the setting holds the
          // newest date among the offered items.
          UpdateChecker.getSettings(updater).setKnownLatestInfo(info.getDate());
        }

        UpdateChecker.LOG.info(new StringBuffer().append("New info ").append(info).append(" found.").toString());                     
        UpdateChecker.offerFor(updater, info, false);
      }
    }
}
