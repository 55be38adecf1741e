package calmelio;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * The writer side of {@link EncodingReaderFactory2}: the configured encoding when UTF-8 text
 * transmission is on and an encoding is set, otherwise (or if the encoding is unsupported) one
 * byte a character.
 */
final class EncodingWriterFactory implements WriterFactory {
	private final TransportSettings provider;

	EncodingWriterFactory(TransportSettings provider) {
		this.provider = provider;
	}

	public Writer open(OutputStream output) {
		// Without UTF-8 transmission, the configured encoding is ignored.
		if (provider.isUtf8TextFileTransmission()) {
			String encoding = provider.getEncoding();
			if (encoding != null) {
				try {
					return new OutputStreamWriter(output, encoding);
				} catch (UnsupportedEncodingException e) {
					TransportSettings.getReaderWriterFactoryKey().error(
							"Could not create writer for encoding '" + encoding + "'", e);
				}
			}
		}
		return new Latin1Writer(output);
	}
}
