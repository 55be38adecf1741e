package calmelio;

/**
 * Listener which runs the merge of its target on each change.
 */
class ForwardingListener implements ChangeListener {


    final BaseMergeRunner target;

    ForwardingListener(final BaseMergeRunner target) {
        this.target = target;
    }


    //
    //  ChangeListener implementation
    //


    public void handle(final ChangeEvent2 event) {
        target.runMerge();
    }
}
