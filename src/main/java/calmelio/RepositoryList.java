/*
 * Keeps the repository connections and the selected one, and loads and saves them to
 * repositories.xml alongside a separate password store file. Loading falls back to an empty list
 * or a fresh password store after recovery, so callers always get a usable object. Saving wraps
 * the XML write in password-store tracking, and readFrom converts legacy entries and drops
 * duplicate names.
 */
package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;

/**
 * The list of different repository connections, handles the load/save mechanisms.
 */
public final class RepositoryList implements Content {
    private static final File repositoriesFile = SettingsFiles.file("repositories.xml");
    private static final Logger repositoriesKey = LogFactory.getLogger("sm.repositories");

    private static final File passwordsFile = SettingsFiles.file("passwords");

    /** The password file, named in the warning about using no master password. */
    public static File getPasswordsFile() {
        return passwordsFile;
    }

    public static RevisionStore loadPasswords(Set failedProperties) {
        // Runs before the store is opened, so the note is issued even when opening fails.
        warnAboutOldPasswords();

        try {
            return RevisionStore.open(passwordsFile);
        } catch (IOException e) {
            ConfigRecovery.recover(e, passwordsFile, repositoriesKey, failedProperties);
            // After recovery, an unreadable password file is replaced by a new store at the same
            // path.
            return RevisionStore.create(passwordsFile);
        }
    }

    public static RepositoryList load(ChangeAware passwordStore, Set failedProperties) {
        RepositoryList result = null;
        try {
            result = (RepositoryList) XmlStore.load(XmlStore.openInput(repositoriesFile),
                    new ConnectionPreferences(passwordStore), ParserOptions.defaults());
        } catch (XmlParseException e) {
            ConfigRecovery.recover(e, repositoriesFile, repositoriesKey, failedProperties);
        } catch (LoadException e) {
            ConfigRecovery.recover(e, repositoriesFile, repositoriesKey, failedProperties);
        } catch (FileNotFoundException e) {
            ConfigRecovery.recover(e, repositoriesFile, repositoriesKey);
        } finally {
            // Any caught failure leaves result null, so the caller still gets an empty list bound
            // to the password store.
            if (result == null) {
                result = new RepositoryList(passwordStore);
            }
        }
        return result;
    }

//
//	Attributes
//

    private final ObservableList repositories = new ObservableList();
    private final ChangeAware passwordProvider;
    private Repository selectedRepository;

    public RepositoryList(ChangeAware passwordProvider) {
		this.passwordProvider = passwordProvider;
	}

    public void setSelectedRepository(Repository values) {
        this.selectedRepository = values;
    }

    public Repository getSelectedRepository() {
        // A selection that is no longer in the list is reported as null, while the field itself is
        // left as it was set.
        if (!repositories.contains(selectedRepository)) { // selected repository was removed in 'repositories'
            return null;
        }
        return selectedRepository;
    }

    public ObservableList getRepositories() {
        return repositories;
    }

    /**
     * Look for a repository given additional information. The passed object does not
     * need to be created with this list but has to match one of the known repositories
     * by name.
     */
    public Repository findRepository(Repository match) {
        if (match == null) {
            return null;
        }
        String name = match.getName();
        Iterator i = getRepositories().iterator();
        while (i.hasNext()) {
            Repository next = (Repository) i.next();
            // Matching is by name alone, and the first entry with that name is returned.
            if (Comparison.equal(next.getName(), name)) {
                return next;
            }
        }
        return null;
    }

    public Repository getOrAddRepository(Repository values) {
        Repository result = findRepository(values);
        // An existing entry with the same name wins over the passed object, which is added only
        // when no name matches; the result is selected either way.
        if (result == null) {
            getRepositories().add(values);
            result = values;
        }

        setSelectedRepository(result);
        return result;
    }

    /**
     * Find explicitly set repository properties in a list of repositories: the first ssh (ext)
     * profile with the given host and user.
     */
    public Repository findRepositoryByFields(String host, String user) {
        for (Iterator i = repositories.iterator(); i.hasNext(); ) {
            Repository repository = (Repository) i.next();
            // Only EXT entries are considered, and both host and user are compared with
            // Comparison.equal.
            if (repository.getType() != ServerType.EXT) {
                continue;
            }
            if (!Comparison.equal(host, repository.getHost())) {
                continue;
            }
            if (!Comparison.equal(user, repository.getUser())) {
                continue;
            }
            return repository;
        }
        return null;
    }

    public boolean save(RevisionStore passwordStore) {
        try {
            // Tracking starts before the write and is committed only after the XML file is saved,
            // so a failure anywhere in between skips the commit.
            passwordStore.startTracking();
            XmlStore.save(XmlStore.createOutput(this, "CalmeLio-Repositories", new ConnectionPreferences(passwordStore)),
                    repositoriesFile, "UTF-8");
            passwordStore.commitTracking();
            return true;
        } catch (IOException e) {
            Checks.logException(e);
        } catch (XmlParseException e) {
            Checks.logException(e);
        } catch (NoSuchAlgorithmException e) {
            Checks.logException(e);
        } catch (InvalidAlgorithmParameterException e) {
            Checks.logException(e);
        } catch (InvalidKeyException e) {
            Checks.logException(e);
        } catch (NoSuchPaddingException e) {
            Checks.logException(e);
        } catch (InvalidKeySpecException e) {
            Checks.logException(e);
        }
        // Every listed failure is logged and reported as false rather than thrown.
        return false;
    }

    private static void warnAboutOldPasswords() {
        // Searches the parent of the settings directory, to a depth of two levels, for an older
        // passwords.xml.
        File sourceDirectory = SettingsFiles.directory().getParentFile();
        if (FileUtils.isAliasOf(FileUtils.listFilesToDepth(sourceDirectory, 2), "passwords.xml")) {
            // The note text is handed to ConnectionFactory.setConnectionName.
            ConnectionFactory.setConnectionName("Note: Older versions of CalmeLio have stored passwords just weakly scambled." +
                    " Please consider to remove old 'passwords.xml' files from the CalmeLio settings directory\n\n     " + sourceDirectory + "\n\nand subdirectories.");
        }
    }

//
//	Content implementation
//

    public void writeTo(XmlWriter stream) throws XmlParseException {
        stream.writeList("repositoryList", getRepositories());
        // Written through getSelectedRepository, so a selection that is no longer in the list is
        // stored as null.
        stream.writeObject("recentlyUsedRepository", getSelectedRepository());
    }

    public void readFrom(XmlReader stream) throws XmlParseException {
		// Both reads finish before the live list is cleared, so a failure in either leaves the
		// current entries in place. An unexpected type found later aborts with the list only
		// partly refilled.
		List loaded = new ArrayList();
		stream.readList("repositoryList", loaded);
		selectedRepository = (Repository) stream.readObject("recentlyUsedRepository", null);
		Set names = new HashSet();
		getRepositories().clear();
		Iterator i = loaded.iterator();
		while (i.hasNext()) {
			Repository values;
			Content next = (Content) i.next();
			if (next instanceof Repository) {
				values = (Repository) next; 
			} else if (next instanceof LegacyRepository) {
				// Legacy entries are converted to the Repository they wrap.
				values = ((LegacyRepository) next).getRepository();
			} else {
				throw new XmlParseException("Unexpected object " + WindowNames.describe(next));
			}
			String name = values.getName();
			// The first entry with a given name wins; for example, entries named a, b, a keep a
			// and b and log a warning for the second a.
			if (names.contains(name)) {
				repositoriesKey.warn("Duplicate repository " + name + " is ignored.");
				continue;
			}
			getRepositories().add(values);
			names.add(name);
		}
    }
}
