package calmelio;

/**
 * The context commands of an {@link ActionContext} run in; passed on to the views that run them.
 */
public interface ExecContext {
}
