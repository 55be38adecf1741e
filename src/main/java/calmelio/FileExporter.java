/*
 * Base for exporters that gather files from selections and write them out relative to a base
 * directory. Files added through addFiles are what getFiles later yields to a subclass's export.
 * That export maps each file with getRelativePath and streams its contents with copyFile.
 */
package calmelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

abstract class FileExporter
{
    private final boolean recurse;
    private final boolean includeHidden;

    private final UniqueList files = new UniqueList();
    /**
     * One 32 KiB buffer is reused by every copyFile call on this exporter.
     */
    private final byte[] buffer = new byte[ 32 * 1024 ];

    private final String basePath;


    public abstract void export( Event progressMonitor, CancelFlag cancel ) throws IOException;


    protected FileExporter( final File basePath, final boolean recurse, final boolean includeHidden )
    {
        this.recurse = recurse;
        this.includeHidden = includeHidden;
        this.basePath = FileUtils.withTrailingSeparator( basePath.getAbsolutePath() );
    }


    protected final Collection getFiles()
    {
        return files;
    }


    public final void addFiles( final FileSelection collection )
    {
        files.addAll( collection.collectFiles( recurse, includeHidden ) );
    }


    /**
     * Strips the base path prefix. With a base of /home/p/, the file /home/p/src/A.java yields
     * src/A.java, and a file outside the base yields null.
     */
    protected final String getRelativePath( final File file )
    {
        final String fileAbsolut = file.getAbsolutePath();
        if( !fileAbsolut.startsWith( basePath ) ) {
            return null;
        }

        final String path =
            fileAbsolut.substring( basePath.length() );

        return path;
    }


    /**
     * Copies until read returns -1. The input is closed even when a write fails, while the output
     * stream is left open for the caller.
     */
    protected final void copyFile( final File source, final OutputStream stream ) throws IOException
    {
        final InputStream input = new FileInputStream( source );
        try {
            int length = input.read( buffer );
            while( length > 0 ) {
                stream.write( buffer, 0, length );
                length = input.read( buffer );
            }
        }
        finally {
            input.close();
        }
    }
}
