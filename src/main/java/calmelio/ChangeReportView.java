package calmelio;

/**
 * The window of a change report, whose view actions the report's menus use.
 */
public interface ChangeReportView {
	ViewActions getViewActions();
}
