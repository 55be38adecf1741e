package calmelio;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Collections;

/**
 * Writes a settings folder with one repository profile and its password, as the program stores
 * them (<code>repositories.xml</code> and the encrypted <code>passwords</code> file without
 * master password), and loads it back.
 */
public final class TestProfiles {
	private TestProfiles() {
	}

	/**
	 * @param element the XML element of the profile type: <code>SSH2Repository</code>,
	 *        <code>SserverRepository</code> or <code>PserverRepository</code>
	 */
	public static void write(File dir, String element, String name, String user, String host, int port,
			String path, String password) throws Exception {
		// The password is stored under the id of this handle. The profile below refers to it by
		// that id instead of holding the text.
		EntrySource passwords = EntrySource.create(new File(dir, "passwords"));
		CachedValue handle = (CachedValue) passwords.getRoot();
		handle.setValue(password);
		passwords.retain(Collections.singleton(new Integer(handle.getId())));

		// The values go into the XML unescaped, so none may contain quotes, ampersands or angle
		// brackets.
		Writer writer = new FileWriter(new File(dir, "repositories.xml"));
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n"
				+ "<CalmeLio-Repositories>\n"
				+ "  <obj id=\"1\" type=\"@Repositories\">\n"
				+ "    <list key=\"repositoryList\">\n"
				+ "      <obj id=\"2\" type=\"@" + element + "\">\n"
				+ "        <prop key=\"user\" value=\"" + user + "\"/>\n"
				+ "        <prop key=\"host\" value=\"" + host + "\"/>\n"
				+ "        <prop key=\"port\" value=\"" + port + "\"/>\n"
				+ "        <prop key=\"path\" value=\"" + path + "\"/>\n"
				+ "        <prop key=\"name\" value=\"" + name + "\"/>\n"
				+ "        <prop key=\"useProxy\" value=\"false\"/>\n"
				+ "        <prop key=\"password\" value=\"" + handle.getId() + "\"/>\n"
				+ "      </obj>\n"
				+ "    </list>\n"
				+ "    <obj key=\"recentlyUsedRepository\" type=\"_NULL_\"/>\n"
				+ "  </obj>\n"
				+ "</CalmeLio-Repositories>\n");
		writer.close();
	}

	/** The first profile of the settings folder, loaded in this process. */
	static Repository load(File dir) throws Exception {
		// Reads the two files that write produces and returns the first listed profile.
		RevisionStore passwords = RevisionStore.open(new File(dir, "passwords"));
		RepositoryList list = (RepositoryList) XmlStore.load(XmlStore.openInput(new File(dir, "repositories.xml")),
				new ConnectionPreferences(passwords), ParserOptions.defaults());
		return (Repository) list.getRepositories().get(0);
	}
}
