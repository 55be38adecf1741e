package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Help|Help Contents: the help pages that the table of contents (help/toc.xml) lists, with the
 * contents as a tree and a search over the pages ({@link SearchIndexBuilder}).
 */
final class HelpWindow extends JFrame {
	static final String TOC = "/help/toc.xml";

	private final JEditorPane page = new JEditorPane();
	private final SearchDatabase database;
	private final DefaultListModel results = new DefaultListModel();

	HelpWindow() throws IOException, TocException, SearchIndexException {
		super("Help");
		final URL base = HelpWindow.class.getResource(TOC);
		if (base == null) {
			throw new IOException("The help contents " + TOC + " are missing.");
		}
		InputStream in = base.openStream();
		TocParser toc;
		try {
			toc = new TocParser(in);
		} finally {
			in.close();
		}
		UrlResolver resolver = new UrlResolver() {
			public URL resolve(String url) throws IOException {
				return new URL(base, url);
			}
		};
		database = new SearchIndexBuilder(toc, resolver).build();

		page.setEditable(false);
		page.setContentType("text/html");
		page.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
					show(e.getURL());
				}
			}
		});

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Contents", new JScrollPane(createTree(toc.getToc(), resolver)));
		tabs.addTab("Search", createSearch());
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, new JScrollPane(page));
		split.setDividerLocation(220);
		getContentPane().add(split);
		setSize(new Dimension(760, 520));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		if (toc.getToc().getUrl() != null) {
			show(resolver.resolve(toc.getToc().getUrl()));
		}
	}

	private JTree createTree(TocItem root, final UrlResolver resolver) {
		final JTree tree = new JTree(createNode(root));
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
				String url = node != null ? ((TocItem) node.getUserObject()).getUrl() : null;
				if (url != null) {
					try {
						show(resolver.resolve(url));
					} catch (IOException exception) {
						page.setText(exception.getMessage());
					}
				}
			}
		});
		return tree;
	}

	private static DefaultMutableTreeNode createNode(TocItem item) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(item);
		for (Iterator it = item.getChildren().iterator(); it.hasNext();) {
			node.add(createNode((TocItem) it.next()));
		}
		return node;
	}

	private JPanel createSearch() {
		final JTextField query = new JTextField(12);
		JButton search = new JButton("Search");
		ActionListener run = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				search(query.getText());
			}
		};
		query.addActionListener(run);
		search.addActionListener(run);
		final JList list = new JList(results);
		list.setCellRenderer(new DefaultListCellRenderer() {
			public java.awt.Component getListCellRendererComponent(JList l, Object value, int index,
					boolean selected, boolean focused) {
				super.getListCellRendererComponent(l, value, index, selected, focused);
				setText(((DocumentRef) value).getTitle());
				return this;
			}
		});
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (list.getSelectedValue() != null) {
					show(((DocumentRef) list.getSelectedValue()).getUrl());
				}
			}
		});
		JPanel top = new JPanel(new BorderLayout(4, 0));
		top.add(new JLabel("Find:"), BorderLayout.WEST);
		top.add(query, BorderLayout.CENTER);
		top.add(search, BorderLayout.EAST);
		JPanel panel = new JPanel(new BorderLayout(0, 4));
		panel.add(top, BorderLayout.NORTH);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		return panel;
	}

	/** Lists the pages that hold every word of the query; a page's key brings it first. */
	void search(String query) {
		results.clear();
		Identifiable keyed = database.getPage(query.trim());
		if (keyed != null) {
			results.addElement(keyed);
		}
		List pages = database.search(query);
		for (Iterator it = pages.iterator(); it.hasNext();) {
			Object found = it.next();
			if (!found.equals(keyed)) {
				results.addElement(found);
			}
		}
	}

	private void show(URL url) {
		try {
			page.setPage(url);
		} catch (IOException e) {
			page.setText(e.getMessage());
		}
	}
}
