/*
 * Holds the user's projects and the selected project, and persists both to projects.xml. load
 * reads the file through XmlStore and falls back to an empty list after recovering from a parse,
 * load or missing-file failure. save writes the file back, and writeTo and readFrom supply the XML
 * content. The mutable list and its read-only view share the same data.
 */
package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The list of projects.
 */
public final class ProjectList implements Content {
    private static final Logger projectsKey = LogFactory.getLogger("sm.projects");
    private static final File projectsFile = SettingsFiles.file("projects.xml");

    public static ProjectList load(Set failedProperties) {
        ProjectList result = null;
        try {
            result = (ProjectList) XmlStore.load(XmlStore.openInput(projectsFile),
                    ContentOwner.getInstance(), ParserOptions.defaults());
        } catch (XmlParseException e) {
            ConfigRecovery.recover(e, projectsFile, projectsKey, failedProperties);
        } catch (LoadException e) {
            ConfigRecovery.recover(e, projectsFile, projectsKey, failedProperties);
        } catch (FileNotFoundException e) {
            ConfigRecovery.recover(e, projectsFile, projectsKey);
        } finally {
            // Any caught failure leaves result null, so this ensures a list is still returned.
            if (result == null) {
                result = new ProjectList();
            }
        }
        return result;
    }

//
//	Collections
//

    private final ObservableList projects = new ObservableList();
    /**
     * The view wraps the live list, so it reflects later additions and removals but rejects
     * changes made through it.
     */
    private final List projectsView = Collections.unmodifiableList(projects);

//
//	State
//

    private Workspace selectedProject;

    public List getProjectsView() {
        return projectsView;
    }

    public ObservableList getProjects() {
        return projects;
    }

    public Workspace getSelectedProject() {
        // The stored selection is not cleared when a project is removed, so checking membership
        // here keeps a removed project from being reported as selected.
        if (selectedProject == null) {
            return null;
        }
        if (!projects.contains(selectedProject)) {
            return null;
        }
        return selectedProject;
    }

    public void setSelectedProject(Workspace selectedProject) {
        this.selectedProject = selectedProject;
    }

    public Collection getFileProjects() {
        Collection result = new ArrayList(projects.size());
        for (Workspace project : (Iterable<Workspace>) projects) {
            // Collects the projects whose root path is not an existing directory, whether the path
            // is missing or names a plain file.
            if (!new File(project.getRootPath()).isDirectory()) {
                result.add(project);
            }
        }
        return result;
    }

    public Workspace findProject(String folderPath) {
        // The folder path gets a trailing separator before the comparison, so a project is found
        // only if its root path is stored with that separator.
        String folderAsProjectPath = FileUtils.withTrailingSeparator(folderPath);
        for (Workspace project : (List<Workspace>) projectsView) {
            if (Comparison.equal(project.getRootPath(), folderAsProjectPath)) {
                return project;
            }
        }
        return null;
    }

    public void addProject(Workspace projectRef) {
        // New projects go to the front of the list, and no check is made for an existing equal
        // entry.
        projects.add(0, projectRef);
    }

//
//	Methods
//

    /**
     * Remove the given project references (not affecting the folder on disk).
     */
    public void removeProjects(Collection toRemove) {
        for (Iterator i = toRemove.iterator(); i.hasNext(); ) {
            Workspace project = (Workspace) i.next();
            // Only projects that were actually present are logged as removed; the others are
            // ignored.
            if (projects.remove(project)) {
                projectsKey.info("Removed project '" + project.getName() +
                        " (" + project.getRootPath() + ").");
            }
        }
    }

    /**
     * Save projects to 'projects.xml'.
     */
    public boolean save() {
        try {
            XmlStore.save(XmlStore.createOutput(this, "CalmeLio-Projects", ContentOwner.getInstance()),
                    projectsFile, "UTF-8");
            // An I/O or XML failure is logged and reported as false instead of being thrown.
            return true;
        } catch (IOException e) {
            Checks.logException(e);
        } catch (XmlParseException e) {
            Checks.logException(e);
        }
        return false;
    }

//
//	Content implementation
//

    public void writeTo(XmlWriter stream) throws XmlParseException {
        stream.writeList("projectList", projects);
        // Goes through getSelectedProject, so a selection that is no longer in the list is written
        // as null.
        stream.writeObject("lastRecentlyUsedProject", getSelectedProject());
    }

    public void readFrom(XmlReader stream) throws XmlParseException {
        stream.readList("projectList", projects);
        // Entries of any other type read from the file are dropped.
        EntryTypeChecker.removeInstancesNotOf(projects, Workspace.class);

        selectedProject = (Workspace) stream.readObject("lastRecentlyUsedProject", null);
    }
}
