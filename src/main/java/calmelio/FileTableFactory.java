/*
 * Builds a new RegistrationPanel on each request from the dialog delegate, the server, the default
 * directory and a NameMapper over the registry's default entries and the proxy settings. get
 * delegates to createTable.
 */
package calmelio;

class FileTableFactory implements ComponentFactory2 {
    final DialogDisplayerDelegate config;
    final Server server;
    final AppPaths repository;
    final HttpProxySettings callback;
    final MainWindow window;

    FileTableFactory(final MainWindow window, DialogDisplayerDelegate config, Server server, AppPaths repository, HttpProxySettings callback) {
        this.window = window;
        this.config = config;
        this.server = server;
        this.repository = repository;
        this.callback = callback;
    }

    public RegistrationPanel createTable() {
        return new RegistrationPanel(config, server, repository.getDefaultDir(), 500, new NameMapper(Registry.defaultEntries(), callback));
    }

    public Object get() {
        return createTable();
    }
}
