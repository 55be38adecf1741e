/*
 * CVS response listener that ignores every callback and never skips a path. It still discards the
 * bytes of any file stream, so the stream is left positioned after that file.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public final class NoOpListener2
        implements CvsResponseListener {
    public NoOpListener2() {
    }

    public void onMessage(CvsPathRoot root,
            String message,
            MessageLevel level) {
    }

    public void onFile(RepositoryPath absolutePath) {
    }

    public void onSessionStart(CvsPathRoot root) {
    }

    public void onFileStart(RepositoryPath path, CvsEntry entry) {
    }

    public void skipStream(CvsPathRoot root, int length, InputStream stream,
            FileProgress progress, FileSink sink)
            throws IOException {
        // InputStream.skip may skip fewer bytes or none; in that case one byte is read instead,
        // and end of stream stops the loop. Example: length 10 with skip returning 0 reads one
        // byte, leaving 9.
        long remaining = length;
        while (remaining > 0) {
            long skipped = stream.skip(remaining);
            if (skipped <= 0) {
                if (stream.read() < 0) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
    }

    public void onStatus(CvsPathRoot root, boolean success) {
    }

    public void onComplete(CvsPathRoot root) {
    }

    public void onError(CvsPath absolutePath) {
    }

    public boolean shouldSkip(RepositoryPath path, PathFilterContext context) {
        return false;
    }

    public void onFilesCollected(Collection paths, CvsPathRoot root) {
    }

    public void onLine(CvsPathRoot root, String line) {
    }

    public void onFileEnd(RepositoryPath path, CvsEntry entry) {
    }
}
