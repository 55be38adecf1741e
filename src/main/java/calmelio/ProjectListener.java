/*
 * Registers itself with the given ProjectSwitch, accepts notifications whose switch is ready, and
 * closes the project with the switch's name.
 */
package calmelio;

final class ProjectListener extends ProjectListenerBase {
  public ProjectListener(ProjectSwitch source) {
    super(source);
    source.addListener(this);
  }

  protected boolean accept(ProjectSwitch source) {
    return source.isReady();
  }

  protected void handle(ProjectSwitch source) {
    ProjectCloser.close(source.getName());
  }

  /**
   * Notifications are expected to be ProjectSwitch instances; others fail the cast.
   */
  protected void handleEvent(Notification notification) {
    handle((ProjectSwitch) notification);

  }

  protected boolean accept(Notification notification) {
    // Casts the same way as handleEvent, then defers to the isReady check.
    return accept((ProjectSwitch) notification);

  }
}
