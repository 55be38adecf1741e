package calmelio;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;

/**
 * The free text of a status bar. Several sources put their texts under their own keys; the label
 * shows the texts in key order, separated by " - ".
 */
public final class StatusTextModel {
  /**
   * The TreeMap sorts the keys, which gives the display order; all keys must be comparable with
   * each other.
   */
  private final Map texts = new TreeMap();
  private final JLabel label;

  StatusTextModel(JLabel label) {
    this.label = label;
  }

  /**
   * Sets the text of the key; null or an empty text removes it.
   */
  public void put(Comparable key, String text) {
    // Removing an absent key changes nothing in the map, but the label is still rebuilt.
    if (text == null || text.length() == 0) {
      texts.remove(key);
    } else {
      texts.put(key, text);
    }
    StringBuffer buffer = new StringBuffer();
    // For example, keys 1 and 2 with "a" and "b" show "a - b"; with no texts the label is empty.
    for (Iterator i = texts.values().iterator(); i.hasNext();) {
      if (buffer.length() > 0) {
        buffer.append(" - ");
      }
      buffer.append(i.next());
    }
    label.setText(buffer.toString());
  }
}
