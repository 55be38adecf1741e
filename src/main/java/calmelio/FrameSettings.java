package calmelio;

/**
 * The settings of the project windows of a main window.
 */
final class FrameSettings {
}
