package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The streams of a connection. This implementation
 * handles streams that are compressed after a call to startGzip().
 *
 */
public final class ConnectionStreams
    implements FileProgress, ConnectionChannel, StreamAccess
{
    /**
     * The logger to use.
     */
    private static final Logger logger = LogFactory.getLogger( "javacvs.connectionstreams" );


    /**
     * The load result that has actually been connected.
     */
    private final LoadResult loadResult;

    /**
     * The fetch options to use for the log output.
     */
    private final FetchOptions options;

    /**
     * The wrapped input stream that should actually be used.
     */
    private InputStream inputStream;

    /**
     * The wrapped output stream that should actually be used.
     */
    private OutputStream outputStream;

    /**
     * The reader on the wrapped input stream.
     */
    private Reader reader;

    /**
     * The writer on the wrapped output stream.
     */
    private Writer writer;

    /**
     * The input stream without any logging.
     */
    private InputStream rawInput;

    /**
     * The output stream without any logging.
     */
    private OutputStream rawOutput;

    /**
     * The output stream used to compress data.
     */
    private DeflaterOutputStream deflater;

    /**
     * A flag indicating whether newly created readers and writers
     * detect the encoding.
     */
    private boolean detecting;


    /**
     * Sets the load result of the connection and the log options.
     *
     * @param results   the connection's load result
     *
     * @param options   the options for debug logging etc
     */
    public ConnectionStreams( LoadResult results, FetchOptions options )
    {
        ArgChecks.checkNotNull( results );
        ArgChecks.checkNotNull( options );

        this.loadResult = results;
        this.options   = options;

        setRawInput( loadResult.getInputStream() );
        setRawOutput( loadResult.getOutputStream() );
    }


    /**
     * Creates a reader that reads from the given stream, detecting the
     * encoding if detection is enabled.
     *
     * @param   input   the stream to wrap in a character reader
     *
     * @return  a character reader
     */
    public Reader createReader( InputStream input )
    {
        return ( detecting
            ? ( Reader )new DetectingReader( input )
            : ( Reader )new UnsignedByteReader( input ) );
    }


    /**
     * Creates a writer that wraps the output stream, detecting the
     * encoding if detection is enabled.
     *
     * @param   output   the stream to wrap in a character writer
     *
     * @return  a character writer
     */
    public Writer createWriter( OutputStream output )
    {
        return ( detecting
            ? ( Writer )new DetectingWriter( output )
            : ( Writer )new Latin1Writer( output ) );
    }


    /**
     * Returns this connection as a file progress object.
     *
     * @return  the file progress interface of this connection
     */
    public FileProgress progress()
    {
        return this;
    }


    /**
     * Returns the stream access to this connection.
     *
     * @return  the stream access of this connection
     */
    public StreamAccess streams()
    {
        return this;
    }


    /**
     * Returns the reader of the connection.
     *
     * @return  the read side of the connection
     */
    public Reader getReader()
    {
        return reader;
    }


    /**
     * Returns the channel's writer.
     *
     * @return  the write side of the channel
     */
    public Writer getWriter()
    {
        return writer;
    }


    /**
     * Returns the connection's input stream, as the log options see it.
     *
     * @return  the input stream of this connection
     */
    public InputStream getInputStream()
    {
        return inputStream;
    }


    /**
     * Returns the connection's output stream, as the log options see it.
     *
     * @return  the output stream of this connection
     */
    public OutputStream getOutputStream()
    {
        return outputStream;
    }


    /**
     * Flushes the connection's writers and output streams. If compression
     * has been activated, calling flush() will finish the underlying
     * compressed stream.
     *
     * @throws  IOException   if one of the streams cannot be flushed
     */
    public void flush() throws IOException
    {
        writer.flush();

        // Once compression has started, finishing the deflater is needed so the peer receives a
        // complete compressed block; no further data can then be compressed on this deflater.
        if ( deflater!= null )
        {
            deflater.finish();

            writeMarker(
                "@until here the content is gzipped@", options.getLog() );
        }

        outputStream.flush();
    }


    /**
     * Closes the streams of this connection and releases the load result.
     */
    public void close()
    {
        try
        {
            // Each stream is closed separately, so a failure on the output side still lets the
            // input side close.
            if ( outputStream!= null )
            {
                try
                {
                    outputStream.close();
                }
                catch ( IOException ex )
                {
                    logger.error( "error closing output stream", ex );
                }
            }

            if ( inputStream!= null )
            {
                try
                {
                    inputStream.close();
                }
                catch ( IOException ex )
                {
                    logger.error( "error closing input stream", ex );
                }
            }
        }
        finally
        {
            // release the connection in any case
            loadResult.release();
        }
    }


    /**
     * Sets up decompression on the input stream and compression
     * on the output stream. From this point on, compressed in- and
     * out-streams will be used.
     *
     * @throws  IOException   if the connection's streams cannot be flushed
     */
    public void startGzip() throws IOException
    {
        // start client to server compression
        writer.flush();
        outputStream.flush();

        writeMarker(
            "@from now on the content is gzipped@", options.getRawLog() );

        writeMarker(
            "@from now on the content is gzipped@", options.getLog() );

        // The deflater wraps the connection's own stream, not the logging wrapper, so the log
        // keeps showing uncompressed data.
        deflater = new DeflaterOutputStream(
            loadResult.getOutputStream(), new Deflater( 6 ) );

        setRawOutput( deflater );

        // start server to client decompression
        setRawInput( new InflaterInputStream( loadResult.getInputStream() ) );
    }


    /**
     * Enables the detection of the encoding for all readers and writers
     * created after a call to this method.
     */
    public void enableDetection()
    {
        detecting = true;
    }


    /**
     * Sets the current raw input stream to the given stream,
     * wrapping it with the log stream and the reader.
     *
     * @param   b   the new raw input stream to use
     */
    private void setRawInput( InputStream b )
    {
        // Replacing the raw stream also rebuilds the logging wrapper and the reader, so old
        // readers no longer match the current stream.
        this.rawInput    = b;
        this.inputStream = options.wrapInput( b );
        this.reader      = createReader( inputStream );
    }


    /**
     * Sets the current raw output stream to the given stream,
     * wrapping it with the log stream and the writer.
     *
     * @param   b   the new raw output stream to use
     */
    private void setRawOutput( OutputStream b )
    {
        this.rawOutput    = b;
        this.outputStream = options.wrapOutput( b );
        this.writer       = createWriter( outputStream );
    }


    /**
     * Writes a marker to the designated marker stream.
     *
     * @param   marker   the marker to write
     *
     * @param   stream   the stream to write the marker to, or
     *              <b>null</b> for no marker
     *
     * @throws  IOException   if writing the marker fails
     */
    private void writeMarker( String marker, OutputStream stream )
                throws IOException
    {
        if ( stream!= null )
        {
            // The writer is flushed but never closed, so the marker stream itself stays open.
            Writer out = new OutputStreamWriter( stream );

            writeMarkerLine( marker, out );

            out.flush();
        }
    }


    /**
     * Writes a marker line to the given writer.
     *
     * @param   marker   the marker to write
     *
     * @param   out   the output to write the marker to
     *
     * @throws  IOException   if writing the marker fails
     */
    private void writeMarkerLine( String marker, Writer out )
                throws IOException
    {
        out.write( marker );
        out.write( '\n' );
    }
}
