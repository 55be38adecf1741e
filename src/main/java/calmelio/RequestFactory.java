package calmelio;

/**
 * Makes the work that records an entry in a results view.
 */
final class RequestFactory {

    private RequestFactory() {
    }

    static Work create(final String name, final ViewDescriptor view, final IdRef id) {
        return new Work() {
            boolean run(Event event) {
                // Without a name the message is just the id; with name "tag" it reads "tag: "
                // followed by the id.
                event.setMessage(name != null ? name + ": " + id : id.toString());
                view.add(id);
                return true;
            }
        };
    }
}
