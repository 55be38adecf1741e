package calmelio;

import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;

/**
 * Helpers for the drag support of trees and tables, which start their drags through their own
 * drag gesture recognizers.
 */
final class DragSupport {
  private DragSupport() {
  }

  /** True if dragging is switched on and a screen is there to drag on. */
  static boolean isAvailable() {
    // Drag and drop needs a display; AWT's drag classes throw HeadlessException without one.
    return FeatureFlags.isDragAndDropEnabled() && !GraphicsEnvironment.isHeadless();
  }

  /** Stops the component from scrolling on its own while the mouse drags out of it. */
  static void install(JComponent component) {
    component.setAutoscrolls(false);
  }

  /** Switches off Swing's own drag start, so only the installed recognizer starts drags. */
  static void install(JTree tree) {
    tree.setDragEnabled(false);
  }

  /** Switches off Swing's own drag start, so only the installed recognizer starts drags. */
  static void install(JTable table) {
    table.setDragEnabled(false);
  }

  /**
   * The view index of the column with the given model index, or -1 if that column is not shown.
   */
  static int findColumn(JTable table, int modelColumn) {
    // Hidden columns have no view index, hence -1.
    return table.convertColumnIndexToView(modelColumn);
  }
}
