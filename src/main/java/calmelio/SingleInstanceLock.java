package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Holds a lock on a file and releases it when the VM shuts down.
 */
public final class SingleInstanceLock extends Thread {
    /**
     * Each instance is a shutdown hook that holds one acquired lock.
     */
    private static final ComponentLogger LOG = LogFactory.getLogger("q.io.lockFile"); //$NON-NLS-1$
    
    
    /**
     * Tries to lock the given file.
     * 
     * @param file        the file used for locking  
     * @param propertyName    the name of the VM property that allows to turn
     *                the lock off (or null if not checked)
     * @return <code>true</code> if the lock could be acquired, 
     *                <code>false</code> otherwise
     */
    public static boolean acquire(File file, String propertyName) {
        // allow to turn off the lock using a system property
        String propValue = (propertyName != null) ? System.getProperty(propertyName) : null;
        // The value "false" or "off", in any case, returns true without touching the file. That is
        // why a null file is accepted only in this case.
        if (propValue != null && (propValue.equalsIgnoreCase("false") || propValue.equalsIgnoreCase("off"))) { //$NON-NLS-1$ //$NON-NLS-2$
            LOG.info("Lock disabled by VM option"); //$NON-NLS-1$
            return true;
        }
        
        Checks.requireNonNull(file);
        
        try {
            // Mode "rw" creates the file if it is missing.
            RandomAccessFile randomFile = new RandomAccessFile(file, "rw"); //$NON-NLS-1$
            // tryLock returns null rather than waiting when another process holds the lock.
            FileLock lock = randomFile.getChannel().tryLock();
            if (lock != null) {
                // on exit, the shutdown hook thread will release the lock
                Runtime.getRuntime().addShutdownHook
                    (new SingleInstanceLock(file, randomFile, lock));
                
                // The file stays open for the life of the VM, because closing it would release the
                // lock.
                return true;
            }
            else {
                LOG.info("Could not lock " + file.getAbsolutePath()); //$NON-NLS-1$
            }
        }
        catch (FileNotFoundException e) {
            LOG.warn("Could not lock " + file.getAbsolutePath(), e); //$NON-NLS-1$
        }
        catch (IOException e) {
            LOG.warn("Could not lock " + file.getAbsolutePath(), e); //$NON-NLS-1$
        }
            
        return false;
    }
    
    
    private final File lockFile;
    private final RandomAccessFile lockAccess;
    private final FileLock fileLock;
    
    
    /**
     * Creates a new {@link SingleInstanceLock} instance.
     */
    private SingleInstanceLock(File file, RandomAccessFile access, FileLock lock) {
        this.lockFile = file;
        this.lockAccess = access;
        this.fileLock = lock;
    }
    
    
    /**
     * Entry point for the shutdown thread.
     */
    public void run() {
        // release the lock; failures are only logged so that the
        // file is still closed and deleted
        if (fileLock.isValid()) {
            try {
                fileLock.release();
            }
            catch (IOException e) {
                LOG.error("Could not release lock", e); //$NON-NLS-1$
            }
        }
        try {
            lockAccess.close();
        }
        catch (IOException e) {
            LOG.error("Could not close file", e); //$NON-NLS-1$
        }
        lockFile.delete();
    }
}
