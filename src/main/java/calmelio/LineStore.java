/*
 * Indexes the lines of a byte source so each can be fetched by number without keeping the text in
 * memory. open scans the whole source once, and the scanner feeds every line to add, which records
 * its offset, length and a hash in a LineTable. get, getLine and getLineEnding later read the
 * bytes back from the source using those records.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;

final class LineStore implements LineSource, LineSequence2
{
    private final ByteSource source;
    private final LineTable index;

    private int lineCount;

    public static LineStore open( final ByteSource source,
                                  final LineTokenizer tokenizer,
                                  final int blockSize,
                                  final int blockCount ) throws IOException
    {
        final LineStore result =
            new LineStore( source, blockSize, blockCount );

        final LineScanner scanner =
            new LineScanner( tokenizer );

        final InputStream inputStream =
            source.openStream( 0L, source.getLength() );

        scanner.scan( inputStream, result);

        inputStream.close();

        return result;
    }


    private LineStore( final ByteSource source, final int blockSize, final int blockCount )
    {
        this.source = source;
        index = new LineTable(
            blockSize, blockCount );
    }


    @Override
    public void flush() throws IOException
    {
        index.flush();
    }


    @Override
    public void add( final Line line ) throws IOException
    {
        // The hash is the String hashCode of the bytes decoded with the platform default charset,
        // and the entry is stored under the current count as its index.
        index.addLine(
            lineCount, line.getOffset(), line.getLength(),
            new String(line.getData()).hashCode() );

        // Prevent overflow.
        if( lineCount >= Integer.MAX_VALUE ) {
            throw new IOException( "Too many lines." );
        }

        ++lineCount;
    }


    @Override
    public int size()
    {
        return lineCount;
    }


    @Override
    public Line get( final int index ) throws IOException
    {
        final long offset = this.index.getOffset( index );
        final int length = this.index.getLineLength( index );

        final byte[] data =
            new byte[length];

        // Offset and length come from the index, and a fresh array of that length is filled from
        // the source on each call.
        source.read( data, offset, length );

        return new Line( offset, data );
    }


    @Override
    public int getHash( final int index ) throws IOException
    {
        return this.index.getHash( index );
    }


    public RawBytes getLine( final int index ) throws IOException
    {
        final byte[] data = get( index ).getData();
        return new RawBytes( data, 0, data.length );
    }


    /**
     * Example: a 4-byte line ending in CR LF reads its last two bytes, finds LF after CR and
     * returns EOL_CRLF. A 1-byte line holding LF reads one byte and returns EOL_LF. An empty line
     * returns EOL_NONE without reading.
     */
    public int getLineEnding( final int index ) throws IOException
    {
        final int length = this.index.getLineLength( index );
        if( length == 0 ) {
            return EOL_NONE;
        }
        // Only the last two bytes are read back.
        final int tail = Math.min( 2, length );
        final byte[] end = new byte[tail];
        source.read( end, this.index.getOffset( index ) + length - tail, tail );
        if( end[tail - 1] == '\n' ) {
            return ( tail == 2 && end[0] == '\r' ) ? EOL_CRLF : EOL_LF;
        }
        return end[tail - 1] == '\r' ? EOL_CR : EOL_NONE;
    }
}
