/*
 * Swing text view that paints each line through a SegmentPainter and reserves a left offset, taken
 * from a TabStopper, before the text. Positions, preferred width and tooltips all shift by that
 * offset. Tab stops are spaced by the tab size in widths of the letter m and are measured from the
 * current line's x origin, which lineToRect records. setStyle sets the colors, antialiasing, tab
 * size and stopper, then drops the painter so the next getPainter call rebuilds it. paint sets the
 * painter's visible range and offset and the document's line context, then lets the superclass
 * call drawLine for each line, which paints the backgrounds and highlights before the text.
 */
package calmelio;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.View;

public final class TabbedTextView extends BaseTextView {
  private final SelectionPainter selectionPainter = new SelectionPainter();
  private final GraphicsContext graphicsContext =
      new GraphicsContext(selectionPainter);
  private SegmentPainter segmentPainter;
  private LineContext lineContext;
  private Color textColor = Color.BLACK;
  private Color backgroundColor = Color.WHITE;
  private boolean antialias;
  private int tabSize = 4;
  /**
   * Supplies the left offset and its tooltips; setStyle refuses to set it to null.
   */
  private TabStopper tabStopper = EmptyRenderer.INSTANCE;
  private Color highlightColor = PaintHelper.DEFAULT_HIGHLIGHT;

  /**
   * The x of the current line's rectangle, written by lineToRect and read by nextTabStop, so tabs
   * line up relative to the start of the line.
   */
  private int originX;

  public TabbedTextView(Element elem) {
    super(elem);
  }

  public float getPreferredSpan(int axis) {
    // An empty root element gives a size of zero, with no offset added.
    if (getDocument().getDefaultRootElement().getElementCount() == 0) {
      return 0;
    }
    float size = super.getPreferredSpan(axis);
    // Only the width grows by the stopper offset; the height is unchanged.
    return ((axis == View.X_AXIS) ? (size + tabStopper.getOffset(this)) : size);
  }

  public Shape modelToView(int pos, Shape a, Position.Bias bias)
      throws BadLocationException {
    if (getDocument().getDefaultRootElement().getElementCount() == 0) {
      // With no lines there is no position to map, so every pos is rejected.
      throw new BadLocationException("", pos);
    }
    Rectangle shape = (Rectangle) super.modelToView(pos, a, bias);
    // Shifts right by the offset; viewToModel subtracts the same amount, so the two methods stay
    // inverse.
    shape.x += tabStopper.getOffset(this);
    return shape;
  }

  public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
    return super.viewToModel(x - tabStopper.getOffset(this), y, a, bias);
  }

  protected int getTabSize() {
    return tabSize;
  }

  public float nextTabStop(float x, int tabIndex) {
    // Example: a tab size of 4 with an m that is 8 px wide gives 32 px stops; x = originX + 40
    // gives a diff of 40, and 40 / 32 = 1, so the next stop is originX + 64.
    int tabSizeInPx = tabSize * fontMetrics.charWidth('m');
    // A zero width, for example a tab size of 0, returns x unchanged and avoids dividing by zero.
    if (tabSizeInPx == 0) {
      return x;
    }
    int diff = (int) x - originX;
    return originX + (diff / tabSizeInPx + 1) * tabSizeInPx;
  }

  public void paint(Graphics g, Shape allocation) {
    Rectangle clip = getEditor().getVisibleRect();
    // Nothing is drawn when the editor shows no width.
    if (clip.width == 0) {
      return;
    }
    // getPainter creates the painter if it is null; drawLine reads segmentPainter directly and
    // relies on this call having run first.
    SegmentPainter painter = getPainter();    
    // Limits painting to the visible x range and shifts it by the stopper offset.
    painter.setRange(clip.x, clip.x + clip.width);
    painter.setOffset(tabStopper.getOffset(this));
    lineContext = getDocumentModel().getLines().getContext();
    Graphics2D g2 = (Graphics2D) g;
    // Saves the caller's antialias hint and restores it in finally, so the graphics object leaves
    // paint unchanged even if painting throws.
    Object antialiasing = g2.getRenderingHint(
        RenderingHints.KEY_TEXT_ANTIALIASING);
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antialias
        ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON
        : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    try {
      super.paint(g, allocation);
    } finally {
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, antialiasing);
    }
  }

  protected void drawLine(int index, Graphics dc, int x, int y) {
    LineElement lineElement = (LineElement) getElement().getElement(index);
    DocumentModel document = getDocumentModel();
    // The background goes first and the line highlight next, so the text paints on top of both.
    PaintHelper.paintBackground(this, dc, lineElement, y, lineContext,
        highlightColor);
    DisplaySettings settings = document.getSettings();
    TextPoint start = lineContext.startOf(lineElement,
        LineOffsets.startOf(lineElement, settings));
    TextPoint end = lineContext.endOf(lineElement,
        LineOffsets.endOf(lineElement, settings));
    PaintHelper.paintHighlight(dc, y, getFontMetrics(), start, end);
    Highlight highlight = lineContext.highlightOf(lineElement, start, end);
    graphicsContext.setHighlight(highlight);
    // The text starts after the painter's indent.
    int xIndent = x + segmentPainter.getIndent();
    Checks.check(lineElement.isLeaf());
    int lineStart = lineElement.getStartOffset();
    int lineEnd = lineElement.getEndOffset();
    segmentPainter.setLineRange(lineStart, lineEnd);    
    // Lines that overlap the range from getVisibleStart to getVisibleEnd go through the superclass
    // drawLine; all other lines are drawn whole by drawText, and the first line also gets the left
    // margin.
    if (((lineEnd >= getVisibleStart()) && (lineStart <= getVisibleEnd()))) {
      super.drawLine(index, dc, xIndent, y);
    } else {
      if (index == 0) {
        xIndent += getLeftMargin();
      }
      drawText(dc, xIndent, y, lineElement);
    }
    // Runs after every line, whichever path drew it.
    segmentPainter.finishLine(dc, y, graphicsContext);
  }

  protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1)
      throws BadLocationException {
    Document doc = getDocument();
    Segment segment = new Segment();
    doc.getText(p0, p1 - p0, segment);
    // A null selection color means unselected text gets no selection backdrop.
    selectionPainter.setColor(null);
    return segmentPainter.paint(segment, x, y, g, p0, textColor,
        graphicsContext);
  }

  protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1)
      throws BadLocationException {
    Document doc = getDocument();
    Segment segment = new Segment();
    doc.getText(p0, p1 - p0, segment);
    Editor editor = getEditor();
    Color textColor;
    // When the selection is hidden, selected text paints like unselected text, in the view's own
    // color.
    if (editor.getCaret().isSelectionVisible()) {
      selectionPainter.setColor(editor.getSelectionColor());
      textColor = editor.getSelectedTextColor();
    } else {
      selectionPainter.setColor(null);
      textColor = this.textColor;
    }
    return segmentPainter.paint(segment, x, y, g, p0, textColor,
        graphicsContext);
  }

  private int drawText(Graphics g, int x, int y, LineElement elem) {
    Segment segment = new Segment();
    // Takes the line element's own text in a fresh array starting at 0, while the line's start
    // offset is passed as the document position.
    segment.array = elem.getText().toCharArray();
    segment.offset = 0;
    segment.count = segment.array.length;
    selectionPainter.setColor(null);
    return segmentPainter.paint(segment, x, y, g, elem.getStartOffset(),
        textColor, graphicsContext);
  }


  public String getToolTipText(float x, float y, Shape allocation) {
    // Points at or left of the stopper offset get the stopper's tooltip for the line under them,
    // located with a Backward bias.
    if (tabStopper.getOffset(this) >= x) {
      Position.Bias[] biases = new Position.Bias[] {Position.Bias.Backward};
      int pos = viewToModel(x, y, allocation, biases);
      // A negative position or a missing line gives no tooltip.
      if (pos < 0) {
        return null;
      }
      LineElement lineElement = getDocumentModel().getLines().lineAt(pos);
      if (lineElement == null) {
        return null;
      }
      return tabStopper.getToolTip(lineElement);
    }
    return super.getToolTipText(x, y, allocation);
  }

  protected Rectangle lineToRect(Shape a, int line) {
    Rectangle rect = super.lineToRect(a, line);
    // Side effect: remembers this line's x, which nextTabStop uses as the origin for its tab
    // stops.
    originX = rect.x;
    return rect;
  }

  // created lazily; setStyle() discards it
  public SegmentPainter getPainter() {
    if (segmentPainter == null) {
      segmentPainter = new SegmentPainter(getFontMetrics(), this,
          backgroundColor);
    }
    return segmentPainter;
  }

  public TabStopper getTabStopper() {
    return tabStopper;
  }

  public DocumentModel getDocumentModel() {
    return (DocumentModel) getDocument();
  }

  /**
   * Fills the inherited fontMetrics field from the container's current font on first use.
   */
  public FontMetrics getFontMetrics() {
    if (fontMetrics == null) {
      Container container = getContainer();
      fontMetrics = container.getFontMetrics(container.getFont());
    }
    return fontMetrics;
  }

  public void setStyle(int tabSize, boolean antialias, Color textColor,
      Color backgroundColor, Color highlightColor, TabStopper tabStopper) {
    // The background color is not checked and may be null.
    Checks.requireNonNull(textColor);
    Checks.requireNonNull(highlightColor);
    Checks.requireNonNull(tabStopper);
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.highlightColor = highlightColor;
    this.antialias = antialias;
    this.tabSize = tabSize;
    this.tabStopper = tabStopper;
    // The painter holds the old font metrics and background, so it is dropped here and rebuilt by
    // the next getPainter call.
    segmentPainter = null;
  }

  private Editor getEditor() {
    // The container must be an Editor; paint and drawSelectedText depend on this cast.
    return (Editor) getContainer();
  }
}
