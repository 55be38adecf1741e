/*
 * Connection callback that reads the whole response body of a connection into the byte buffer
 * given at construction.
 */
package calmelio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Copies the response of a connection to a byte buffer
 */
final class StreamCopier implements ConnectionCallback {
    
    final ByteArrayOutputStream buffer;

    StreamCopier(ByteArrayOutputStream buffer) {                
        this.buffer = buffer;
    }
    
    public void handle(URLConnection connection) throws IOException {
        InputStream inputStream = connection.getInputStream();
        try {
            // The stream is closed even when copying fails, and any bytes copied before the
            // failure stay in the buffer.
            FileUtils.copyStream(inputStream, buffer);
        } finally {
            inputStream.close();
        }
    }
}
