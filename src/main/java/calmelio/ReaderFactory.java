/*
 * Shared provider that wraps each input stream in a DetectingReader. choose returns this single
 * instance when enabled, and the fallback, as passed, otherwise.
 */
package calmelio;

import java.io.InputStream;
import java.io.Reader;

public final class ReaderFactory implements ReaderProvider {
    private static final ReaderFactory INSTANCE = new ReaderFactory();

    public static ReaderProvider choose(boolean enabled, ReaderProvider fallback) {
        return enabled ? INSTANCE : fallback;
    }

    private ReaderFactory() {
    }

    public Reader createReader(InputStream input) {
        return new DetectingReader(input);
    }
}
