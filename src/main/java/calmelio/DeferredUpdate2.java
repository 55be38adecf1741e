/*
 * Deferred task that stores the arguments of one start call and replays them on execute. It passes
 * false as the second argument and hands over the displayer before the progress callback.
 */
package calmelio;

import java.io.File;
import java.util.Map;

/**
 * Deferred task which passes its stored arguments to the file starter.
 */
public final class DeferredUpdate2 implements DeferredTask {

    private final FileStarter updater;
    private final Map options;
    private final String           name;
    private final File             targetDir;
    private final MergeProgress    callback;
    private final DialogDisplayer context;

    public DeferredUpdate2(final FileStarter updater,
                      final Map options,
                      final String name,
                      final File targetDir,
                      final MergeProgress callback,
                      final DialogDisplayer context) {

        this.updater = updater;
        this.options   = options;
        this.name        = name;
        this.targetDir      = targetDir;
        this.callback          = callback;
        this.context          = context;
    }

    public void execute() {
        // execute can be called more than once; each call repeats the same start with the same
        // stored arguments.
        this.updater.start(this.options, false, this.name, this.targetDir,
                           this.context, this.callback);
    }
}
