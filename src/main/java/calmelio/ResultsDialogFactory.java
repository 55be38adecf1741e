package calmelio;

/**
 * Makes the window that shows a {@link ViewerPane}.
 */
interface ResultsDialogFactory {

    /**
     * Returns the window in which the given pane is shown.
     */
    ResultsDialog create(ViewerPane pane);
}
