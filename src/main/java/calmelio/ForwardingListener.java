package calmelio;

/**
 * Listener which runs the merge of its target on each change.
 */
class ForwardingListener implements OptionsPanel {


    final BaseMergeRunner target;

    ForwardingListener(final BaseMergeRunner target) {
        this.target = target;
    }


    //
    //  OptionsPanel implementation
    //


    public void onStateChanged(final ChangeEvent2 event) {
        target.runMerge();
    }
}
