package calmelio;

/**
 * Turns the XSLT field of an {@link ExportOptionsPanel} on or off when the export mode changes.
 */
class ExportModeListener implements OptionsPanel {

  final ExportOptionsPanel panel;

  ExportModeListener(final ExportOptionsPanel panel) {
    this.panel = panel;
  }

  public void onStateChanged(final ChangeEvent2 event) {
    // Reads the panel's current mode rather than the event, so it works for any state change.
    ExportOptionsPanel.syncXsltFrom(panel);
  }
}
