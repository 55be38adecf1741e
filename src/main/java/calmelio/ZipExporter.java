/*
 * Writes the collected files into a deflated zip archive, each under its path relative to the base
 * directory. export walks getFiles through a progress iterator and checks the cancel flag before
 * each file. addFile writes an empty entry for a directory or a full entry for a regular file,
 * skipping anything outside the base or of neither kind.
 */
package calmelio;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ZipExporter extends FileExporter
{
    private final File zipFile;


    public ZipExporter( final File basePath,
                        final File zipFile,
                        final boolean recurse,
                        final boolean includeHiddenFiles )
    {
        super( basePath, recurse, includeHiddenFiles );
        Checks.requireNonNull( zipFile );
        this.zipFile = zipFile;
    }


    @Override
    public void export( final Event progressMonitor, final CancelFlag cancel ) throws IOException
    {
        progressMonitor.setProgress( 0.0 );

        ZipOutputStream stream = null;
        try {
            // A 128 KiB buffer sits between the zip stream and the file.
            stream = new ZipOutputStream( new BufferedOutputStream( new FileOutputStream( zipFile ), 128 * 1024 ) );
            stream.setMethod( ZipOutputStream.DEFLATED );

            final Iterator files =
                new ProgressIterator( getFiles(), progressMonitor );

            while( files.hasNext() ) {
                final File file = (File)files.next();
                // Cancellation is checked once per file, so an entry already started is finished
                // before the export stops.
                CancelledException.throwIfCancelled( cancel );
                addFile( file, stream );
            }

            stream.close();
            stream = null;
        }
        finally {
            if( stream != null ) {
                try {
                    // Errors while closing are swallowed here. The stream is only still open at
                    // this point after an earlier failure, which is the one reported.
                    stream.close();
                }
                catch( final IOException e ) {
                    // Ignore.
                }
            }
        }
    }


    private void addFile( final File file, final ZipOutputStream stream ) throws IOException
    {
        final String path = getRelativePath( file );
        if( path == null ) {
            return;
        }

        // A directory entry is named with a trailing separator and carries no data.
        if( file.isDirectory() ) {
            final String dirName = FileUtils.withTrailingSeparator( path );
            final ZipEntry entry = new ZipEntry( dirName );
            stream.putNextEntry( entry );
            stream.closeEntry();
        }
        else if( file.isFile() ) {
            final String fileName =
                FileUtils.withoutTrailingSeparator( path );
            final ZipEntry entry = new ZipEntry( fileName );
            // Time, size and CRC are set before putNextEntry, so the file is read once for the CRC
            // and again for the data.
            entry.setTime( file.lastModified() );
            entry.setSize( file.length() );
            entry.setCrc(computeCrc(file));
            stream.putNextEntry( entry );

            try {
                copyFile( file, stream );
            }
            finally {
                // closeEntry runs even if copying fails, finishing the entry before the exception
                // propagates.
                stream.closeEntry();
            }
        }
    }


    /**
     * Reads the whole file in 32 KiB chunks into a CRC32; the stream is closed even if reading
     * fails.
     */
    private static long computeCrc( final File file ) throws IOException
    {
        final int bufferSize =  32 * 1024;
        final byte[] buffer = new byte[bufferSize];

        final CRC32 crc = new CRC32();

        final InputStream stream =
            new FileInputStream( file );

        try {
            int offset = stream.read( buffer );
            while( offset >= 0 ) {
                crc.update( buffer, 0, offset );
                offset = stream.read( buffer );
            }
            return crc.getValue();
        }
        finally {
            stream.close();
        }
    }
}
