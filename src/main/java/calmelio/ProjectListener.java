package calmelio;

/**
 * Registers itself on the source at construction and closes the project by name once the source is
 * ready.
 */
final class ProjectListener extends ProjectListenerBase {
  public ProjectListener(ProjectSource source) {
    super(source);
    source.addListener(this);
  }

  protected boolean accept(ProjectSource source) {
    return source.isReady();
  }

  protected void handle(ProjectSource source) {
    ProjectCloser.close(source.getName());
  }

  /**
   * Notifications are expected to be ProjectSource instances; others fail the cast.
   */
  protected void handleEvent(Notification notification) {
    handle((ProjectSource) notification);

  }

  protected boolean accept(Notification notification) {
    return accept((ProjectSource) notification);

  }
}
