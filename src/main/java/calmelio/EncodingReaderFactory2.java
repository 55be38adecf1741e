/*
 * Builds a Reader for a stream, decoding with the configured encoding when UTF-8 text transmission
 * is on and an encoding is set; in every other case, including an unsupported encoding, it falls
 * back to an UnsignedByteReader over the same stream.
 */
package calmelio;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

final class EncodingReaderFactory2
    implements FileProgress
{
    final TransportSettings provider;

    EncodingReaderFactory2(TransportSettings service)
    {
        this.provider = service;
    }


    public Reader createReader(InputStream stream)
    {
        Reader result = null;

        if (provider.isUtf8TextFileTransmission())
        {
            String encoding = provider.getEncoding();

            if (encoding != null)
            {
                try {
                    result = new InputStreamReader(stream, encoding);

                } catch (UnsupportedEncodingException e) {
                    // An unsupported encoding is logged, and the null result lets the fallback
                    // below take over.
                    TransportSettings.getReaderWriterFactoryKey().error(
                        "Could not create reader for encoding '" + encoding + "'", e);
                    result = null;
                }
            }
        }

        if (result == null)
            result = new UnsignedByteReader(stream);

        return result;
    }
}
