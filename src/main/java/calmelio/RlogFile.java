/*
 * Parses log entries from an input buffer and keeps them together with the keyword mode found in
 * the stream. The buffer's stream is wrapped in a ConvertingInputStream, and the reader from the
 * factory parses it. Only after parsing is the wrapper asked for its keyword mode, which becomes a
 * KeywordModeOptions or stays null.
 */
package calmelio;

import java.io.IOException;
import java.io.Reader;
import java.util.List;

public class RlogFile implements RlogData
{
    private static final Logger log = LogFactory.getLogger( "sc.io.reader" );

    private final List entries;
    private final PatchOptions keywordMode;

    public static RlogFile load( final InputBuffer buffer, final ReaderProvider factory ) throws IOException
    {
        // Without a cancel flag, a CancelledException, which here also stands for a parse failure,
        // is reported as ValidationException.
        try {
            return load( buffer, factory, new NoCancelFlag() );
        }
        catch( final CancelledException e ) {
            throw new ValidationException();
        }
    }


    public static RlogFile load( final InputBuffer buffer, final ReaderProvider factory, final CancelFlag cancel ) throws IOException, CancelledException
    {
        Reader reader = null;
        try {
            final ConvertingInputStream converterStream =
                new ConvertingInputStream( buffer.openStream() );
            reader = factory.createReader( converterStream );

            final List entries =
                new RlogParser().parse( reader,
                                                new CancellationCheck( cancel ) );

            final byte[] keywordMode = converterStream.getKeywordMode();
            final String expandMode = keywordMode != null ? new String(keywordMode) : null;

            final PatchOptions expansionAction =
                expandMode != null ? new KeywordModeOptions( expandMode ) : null;

            return new RlogFile( entries, expansionAction );
        }
        catch( final RlogParseException e ) {
            throw new CancelledException();
        }
        catch( final IOException e ) {
            log.error( "", e );
            throw e;
        }
        finally {
            // reader stays null if opening the stream or creating the reader fails. A failure on
            // close is only logged as a warning, so it does not replace the result or the original
            // exception.
            if( reader != null ) {
                try {
                    reader.close();
                }
                catch( final IOException e ) {
                    log.warn( e );
                }
            }
        }
    }


    private RlogFile( final List entries, final PatchOptions keywordMode )
    {
        this.entries     = entries;
        this.keywordMode = keywordMode;
    }


    @Override
    public PatchOptions getKeywordMode()
    {
        return keywordMode;
    }


    @Override
    public List getEntries()
    {
        return entries;
    }
}
