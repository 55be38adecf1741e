/*
 * Menu action that points a DirectorySelection at the user's home directory, read from the
 * "user.home" system property each time it runs.
 */
package calmelio;

import java.io.File;

final class HomeDirectoryAction extends MenuAction {

    private final DirectorySelection dataSource;

    public HomeDirectoryAction(final DirectorySelection source) {
        dataSource = source;
        setName(Localizer.getHomeLabel());
    }

    public void perform() {
        final String homeDir = System.getProperty("user.home");
        dataSource.setDirectory(new File(homeDir));
    }
}
