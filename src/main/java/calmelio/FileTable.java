package calmelio;

import javax.swing.JTable;

/**
 * The table of the files of a tree-table view (the files of the selected directory).
 */
public class FileTable extends JTable {
}
