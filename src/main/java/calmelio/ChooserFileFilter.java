/*
 * Adapts the chooser's file matcher to a Swing file filter, always accepting directories so the
 * user can still navigate into them while browsing.
 */
package calmelio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class ChooserFileFilter extends FileFilter {
    final FileChooserDialog2 chooser;

    ChooserFileFilter(FileChooserDialog2 chooser) {
        super();
        this.chooser = chooser;
    }

    public boolean accept(File f) {
        return f.isDirectory() 
                || FileChooserDialog2.getFileFilter(chooser).accept(f);
    }

    
    public String getDescription() {
        return FileChooserDialog2.getFileFilter(chooser).getDescription();
    }
}
