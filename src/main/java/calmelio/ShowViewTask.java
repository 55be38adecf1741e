/*
 * Shows a view descriptor in the search manager's dialog, creating the ViewerPane and dialog when
 * none exists or the existing dialog is hidden. It does nothing once the options are disposed. The
 * descriptor goes into the pane before the dialog is made visible.
 */
package calmelio;

class ShowViewTask implements Runnable {
    final ViewDescriptor descriptor;
    final PathSearch manager;

    ShowViewTask(final PathSearch manager, ViewDescriptor descriptor) {
        this.manager = manager;
        this.descriptor = descriptor;
    }

    public void run() {
        if (PathSearch.getOptions(manager).isDisposed()) {
            return;
        }

        // A hidden dialog is replaced rather than reused, so the pane and the dialog are rebuilt
        // together with a fresh title and text settings.
        if (PathSearch.getDialog(manager) == null || !PathSearch.getDialog(manager).isVisible()) {
            if (PathSearch.getDialog(manager) == null) {
                // With no dialog there must also be no pane, because this code creates them as a
                // pair.
                Checks.check(PathSearch.getProgress(manager) == null);
            }

            PathSearch.setProgress(manager, new ViewerPane(manager, PathSearch.getOptions(manager), PathSearch.getListener(manager), PathSearch.getContext(manager)));
            PathSearch.setDialog(manager, PathSearch.getOptions(manager).getDialogFactory().create(PathSearch.getProgress(manager)));
            PathSearch.getDialog(manager).setTitle(PathSearch.getName(manager) != null ? Titles.of(PathSearch.getName(manager)) : Titles.defaultTitle());
            PathSearch.getDialog(manager).applyText(PathSearch.getOptions(manager).getApplication().getSettings().getUiSettings());
        }

        PathSearch.getProgress(manager).show(descriptor);
        if (!PathSearch.getDialog(manager).isVisible()) {
            PathSearch.getDialog(manager).setVisible(true);
        }
    }
}
