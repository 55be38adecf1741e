/*
 * Holds an encoding name and a UTF-8 transmission flag, exposes reader, writer, text-handler and
 * storage helpers that are built with a reference to this object, and saves and loads both values
 * as XML.
 */
package calmelio;

/** Encoding settings with their reader and writer factories. */
public final class TransportSettings implements ReaderWriterSettings {
    private static final LogChannel LOG =
            LogFactory.getChannel("sm.io.readerWriterFactory");
    /**
     * Each helper receives this while the object is still being built, when encoding is still null
     * and the flag is false.
     */
    private final ReaderProvider reader = new EncodingReaderFactory2(this);
    private final WriterFactory writer = new EncodingWriterFactory(this);
    /**
     * A second EncodingReaderFactory2 instance serves as the text handler, separate from the
     * reader instance.
     */
    private final FileProgress textHandler = new EncodingReaderFactory2(this);
    private final Settings storage = new EncodingSettings(this);
    private String encoding;
    private boolean utf8Transmission;

    public ReaderProvider getReader() {
        return reader;
    }

    public WriterFactory getWriter() {
        return writer;
    }

    public FileProgress getTextHandler() {
        return textHandler;
    }

    public Settings getStorage() {
        return storage;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(final String encoding) {
        this.encoding = encoding;
    }

    public boolean isUtf8TextFileTransmission() {
        return utf8Transmission;
    }

    public void setUtf8TextFileTransmission(final boolean utf8Transmission) {
        this.utf8Transmission = utf8Transmission;
    }

    //
    // persistence
    //

    public void writeTo(final XmlWriter writer) {
        writer.writeString("encoding", encoding);
        writer.writeBoolean("utf8TextFileTransmission", utf8Transmission);
    }

    public void readFrom(final XmlReader reader) throws XmlParseException {
        // A missing encoding entry resets the field to null, whereas a missing flag entry keeps
        // the current value as its default.
        encoding = reader.readString("encoding", (String) null);
        utf8Transmission = reader.readBoolean("utf8TextFileTransmission", utf8Transmission);
    }

    static LogChannel getReaderWriterFactoryKey() {
        return LOG;
    }
}
