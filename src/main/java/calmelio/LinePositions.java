package calmelio;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Home positions of the line that holds an offset of a text component.
 */
final class LinePositions {
  private LinePositions() {
  }

  /**
   * The start of the line holding the offset.
   */
  static int homeOf(int offset, JTextComponent component) throws BadLocationException {
    return lineOf(offset, component).getStartOffset();
  }

  /**
   * The first non-blank character of the line holding the offset; when the offset is already
   * there (or the line is blank), the start of the line.
   */
  static int smartHomeOf(int offset, JTextComponent component) throws BadLocationException {
    final Element line = lineOf(offset, component);
    final int start = line.getStartOffset();
    // The end offset of a line lies after its newline.
    final int end = line.getEndOffset() - 1;
    // The line text is read without its newline.
    final String text = component.getDocument().getText(start, end - start);
    int firstNonBlank = start;
    // Only spaces and tabs count as blank.
    while (firstNonBlank < end && (text.charAt(firstNonBlank - start) == ' ' || text.charAt(firstNonBlank - start) == '\t')) {
      firstNonBlank++;
    }
    // Example: for "  ab" starting at 0, offset 5 gives 2 and offset 2 gives 0, so repeated
    // presses toggle.
    if (firstNonBlank == end || offset == firstNonBlank) {
      return start;
    }
    return firstNonBlank;
  }

  private static Element lineOf(int offset, JTextComponent component) throws BadLocationException {
    final Document document = component.getDocument();
    // The document length is allowed, being the position after the last character.
    if (offset < 0 || offset > document.getLength()) {
      throw new BadLocationException("No line at offset", offset);
    }
    final Element root = document.getDefaultRootElement();
    return root.getElement(root.getElementIndex(offset));
  }
}
