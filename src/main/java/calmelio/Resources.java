package calmelio;

/**
 * The settings a change set is edited with; they are handed on to the {@link LogResolver}.
 */
interface Resources {
}
