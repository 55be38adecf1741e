/*
 * Updates the label or remote state of entries in a repository's file table; a file with no entry
 * is ignored without error. The table is taken from the repository once, at construction, and
 * lockAll asks the repository to fire a change with true.
 */
package calmelio;

import java.io.File;

public final class FileMarkers
{
    private final FileTreeIndex fileTable;
    private final RepositoryModel repository;

    public FileMarkers( final RepositoryModel repository )
    {
        this.repository = (RepositoryModel)Checks.requireNonNull( repository );
        fileTable = repository.getFileTable();
    }


    /**
     * A null label is passed through to the entry; only the file must be non-null.
     */
    public void setLabel( final File file, final String label )
    {
        Checks.requireNonNull( file );

        final FileEntry entry = fileTable.findEntry( file );
        if( entry == null ) {
            return;
        }

        entry.setLabel( label );
    }


    public void setState( final File file, final RevisionId state )
    {
        Checks.requireNonNull( file );
        Checks.requireNonNull( state );

        final FileEntry entry =
            fileTable.findEntry( file );

        if( entry == null ) {
            return;
        }

        entry.setState( state );
    }


    public void lockAll()
    {
        repository.fireChanged( true );
    }

    /**
     * Whether the files show a remote state, which a refresh of the remote state has set.
     */
    public boolean hasStates()
    {
        return fileTable.hasStates();
    }
}
