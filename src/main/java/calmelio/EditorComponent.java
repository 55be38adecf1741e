package calmelio;

import javax.swing.ActionMap;

/**
 * A focus cycle component holding an editor, whose edit actions ("cut", "copy", "paste") are in
 * its action map.
 */
public interface EditorComponent extends FocusComponent {

  EditCapabilities getCapabilities();

  ActionMap getActionMap();
}
