package calmelio;

import java.io.File;

/**
 * Links a repository path with a local file.
 */
public final class RepositoryLocation2 implements ChangeEvent3 {
    private final RepositoryPath repository;
    private final File file;
    private String name;
    private CvsEntry state;

    /**
     * Both the repository and the file are required; name and state stay null until the
     * package-private setters run.
     */
    public RepositoryLocation2(RepositoryPath repository, File file) {
        ArgChecks.checkNotNull(repository);
        ArgChecks.checkNotNull(file);

        this.repository = repository;
        this.file = file;
    }
    
    /**
     * @return The repository referenced by this association.
     */
    public RepositoryPath getRepository() {
        return repository;
    }
    
    /**
     * Name comes first and is printed as "null" if it was never set; "Directory " is added only
     * when the file currently exists as a directory.
     */
    public String toString() {
        StringBuffer s = new StringBuffer();
        s.append(name);
        s.append("  ");
        if (isDirectory()) {
            s.append("Directory ");
        }
        s.append((file != null ? file.getAbsolutePath() : "null"));
        return s.toString();
    }


    /**
     * @return Get the local file association.
     */
    public File getFile() {
        return file;
    }


    /**
     * @return The {@link CvsEntry CVS entry} for this association.
     */
    public CvsEntry getState() {
        return state;
    }


    public String getName() {
        return name;
    }
    
    void setState(CvsEntry state) {
        this.state = state;
    }
    
    void setName(String name) {
        this.name = name;
    }
    
    /**
     * Asks the file system on each call, so the result can change between calls.
     */
    private boolean isDirectory() {
        File file = getFile();
        if (file == null) {
            return false;
        } else {
            return file.isDirectory();
        }
        
    }
}
