/*
 * A runnable that copies a summary's title, subtitle and status into a details panel's labels. It
 * then shows the diff for its request in that panel's viewer. Finally it passes the viewer's
 * right-panel undo tracker, the file entry and the selection listener to the controller's document
 * handler.
 */
package calmelio;

class LabelUpdater implements Runnable {
  final SummaryInfo summary;
  final DisplayRequest request;
  final FileEntry source;
  final SelectionListener listener;
  final DetailsPanel owner;

  LabelUpdater(DetailsPanel record, SummaryInfo type, DisplayRequest request1,
               FileEntry index, SelectionListener selectable) {
    owner = record;
    summary = type;
    this.request = request1;
    source = index;
    listener = selectable;
  }

  public void run() {
    DetailsPanel.getTitleLabel(owner).setText(summary.getTitle());
    DetailsPanel.getSubtitleLabel(owner).setText(summary.getSubtitle());
    DetailsPanel.getStatusLabel(owner).setText(summary.getStatus());

    // The undo tracker is read from the right panel only after showDiff has run, so the handler
    // receives the one present once this diff is shown.
    DetailsPanel.getViewer(owner).showDiff(request, new ViewerInput(DetailsPanel.getLocalFile(owner),
                            DetailsPanel.getTitle(owner)), null);
    DetailsPanel.getController(owner).getDocumentHandler().setDocument(DetailsPanel.getViewer(owner)
                                              .getRightPanel()
                                              .getUndoTracker(),
                           source,
                           listener);
  }
}
