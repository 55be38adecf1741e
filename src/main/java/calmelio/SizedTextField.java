/*
 * Text field for the search field whose sizes come from the deprecated Component methods
 * preferredSize and minimumSize.
 */
package calmelio;

import java.awt.Dimension;

import javax.swing.JTextField;

class SizedTextField extends JTextField {
    final SearchField searchField;

    SizedTextField(SearchField tb) {
        super();
        searchField = tb;
    }

    public Dimension getPreferredSize() {
        // Uses Component.preferredSize() rather than JTextField's own getPreferredSize.
        return super.preferredSize();
    }


    public Dimension getMinimumSize() {
        return super.minimumSize();
    }
}
