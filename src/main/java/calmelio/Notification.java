package calmelio;

/**
 * What a {@link ProjectListenerBase} is told about; the sender is the notification itself.
 */
interface Notification {
}
