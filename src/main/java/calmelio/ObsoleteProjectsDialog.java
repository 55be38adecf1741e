/*
 * Lists projects whose paths could not be found and asks whether to delete them, with the OK
 * button relabelled "Remove". The constructor copies the projects into a set and builds the list
 * model with a selection rule and a message rule. Remove is enabled only while that set is
 * non-empty. getObsoleteProjects exposes the set as a read-only view.
 */
package calmelio;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

public final class ObsoleteProjectsDialog extends ConfigPanel2
{
	/**
	 * A set, so a project passed twice is held here once.
	 */
	final Set obsoleteProjects = new HashSet();

	private final ProjectListModel projectList;


	public ObsoleteProjectsDialog(Collection obsoleteProjects)
	{
		this.obsoleteProjects.addAll(obsoleteProjects);

		SelectionRule selectionRule = new ItemSelectionModel(this,
			new ItemSelectionModel(this,null));
		List rules = new ArrayList();
		rules.add(selectionRule);
		rules.add(new ProjectMessageRule(this,Messages2.getObsoleteMessage()));

		projectList = ProjectListModel.of(rules,true);
		projectList.setProjects(new ArrayList(obsoleteProjects));
		// The selection rule can be attached to the list's component only after projectList
		// exists.
		selectionRule.setAncestor(AncestorComponent.of(projectList));

		getOkButton().setText("Remove");
		// With an empty collection, Remove stays disabled.
		updateRemoveButton();
		setTitle("Obsolete Projects");
		initComponents();
	}


	protected JComponent createComponent()
	{
		GridLayoutBuilder layoutBuilder = new GridLayoutBuilder();

		layoutBuilder.begin();
		layoutBuilder.addSmallGapRow();
		layoutBuilder.addFillRow();
		layoutBuilder.addSmallGapRow();
		layoutBuilder.addFillRow();
		layoutBuilder.addLargeGapRow();
		layoutBuilder.add(WrappedTextArea.create(
			"Should following obsolete projects be deleted?",
			ColorResources.heading(),250),0,0);
		layoutBuilder.add(WrappedTextArea.create(
			"The path of the projects could not be found. "+
			"This might happen, when the project was deleted outside of "+
			"CalmeLio, but also when a network share or removable media "+
			"is currently not available.",
			ColorResources.getTextColor(),250),2,0);

		layoutBuilder.add(SizedScrollPane.create(projectList.getComponent(),
			new Dimension(250,150)),4,0);
		return layoutBuilder.build();
	}


	/**
		@return an unmodifiable view of the obsolete projects. Not {@code null}.
	*/
	public Set getObsoleteProjects()
	{
		return Collections.unmodifiableSet(obsoleteProjects);
	}


	void updateRemoveButton()
	{
		getOkButton().setEnabled(obsoleteProjects.size()>0);
	}
}
