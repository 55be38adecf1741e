package calmelio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Line source that keeps only offsets, lengths and hashes in a LineIndex and reads the line bytes
 * back from the source on demand.
 */
final class LineStore implements LineSource
{
    private final RandomByteSource source;
    private final LineIndex index;

    private int lineCount;

    public static LineStore open( final RandomByteSource source,
                                  final StorageMode mode,
                                  final int blockSize,
                                  final int blockCount ) throws IOException
    {
        final LineStore result =
            new LineStore( source, mode, blockSize, blockCount );

        final LineScanner scanner =
            new LineScanner( null );

        // Scans the whole source from offset 0. Each line found is passed back through add.
        final InputStream inputStream =
            source.openInputStream( 0L, source.getLength() );

        scanner.scan( inputStream, result);

        // If the scan throws, this close is skipped and the stream is left open.
        inputStream.close();

        return result;
    }


    private LineStore( final RandomByteSource source, final StorageMode mode, final int blockSize, final int blockCount )
    {
        this.source = source;
        index = new LineIndex(
            mode, blockSize, blockCount );
    }


    @Override
    public void flush() throws IOException
    {
        index.flush();
    }


    @Override
    public void add( final Line line ) throws IOException
    {
        // The hash is taken from the line bytes decoded with the platform default charset.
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
        // No bounds check here; any range check on index is left to LineIndex.
        final long offset = this.index.getOffset( index );
        final int length = this.index.getLineLength( index );

        final byte[] data =
            new byte[length];

        // The bytes are read again from the source each time, so the source must not change after
        // open.
        source.read( data, offset, length );

        return new Line( offset, data );
    }


    @Override
    public int getHash( final int index ) throws IOException
    {
        return this.index.getHash( index );
    }
}
