package calmelio;

/**
 * What a project window shows.
 */
interface ContentView {
}
