/*
 * Thread that closes the owner session's stream and then deletes the temporary file, ignoring any
 * exception.
 */
package calmelio;

import java.io.File;

class CleanupThread extends Thread {

    final File    tempFile;
    final Session owner;

    CleanupThread(final Session owner, final File tempFile) {
        this.owner = owner;
        this.tempFile  = tempFile;
    }

    public void run() {
        try {
            // Both steps share one try block, so if close throws, the delete is skipped.
            Session.streamOf(owner).close();
            tempFile.delete();
        }
        catch (Exception swallow) {
        }
    }
}
