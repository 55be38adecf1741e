package calmelio;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.text.BadLocationException;

/**
 * Places the lines and change blocks of a diff pane's text vertically, in the coordinates of its
 * text component.
 */
public final class LineOffsetMapper {
	private final DiffEditor editor;

	public LineOffsetMapper(DiffEditor editor) {
		this.editor = (DiffEditor) Checks.requireNonNull(editor);
	}

	/**
	 * The line ({@link LineElement}) at the vertical position, or null below the last line or in
	 * an empty text.
	 */
	public Object getLineAt(int y) {
		final LineRootElement lines = editor.getDiffModel().getLineRoot();
		// Positions below the last line give null rather than the last line.
		if (lines.lineCount() == 0 || y >= bottomOf(lines)) {
			return null;
		}
		// Negative positions are clamped to 0, so a point above the text gives the first line.
		return lines.getLine(Math.max(0, lines.getElementIndex(editor.viewToModel(new Point(0, Math.max(0, y))))));
	}

	/**
	 * The top of the block's first line; an empty block sits at the top of the line it comes
	 * before.
	 */
	public int getStartY(ChangeBlock block, LineRootElement lines) {
		// A block starting at or after the line count sits at the bottom of the text.
		if (block.getStartLine() >= lines.lineCount()) {
			return bottomOf(lines);
		}
		// A negative start line is clamped to the first line.
		final Rectangle r = rectOf(lines.getLine(Math.max(0, block.getStartLine())));
		return r != null ? r.y : 0;
	}

	/**
	 * The bottom of the block's last line; for an empty block, its top.
	 */
	public int getEndY(ChangeBlock block, LineRootElement lines) {
		// An empty block has its end line before its start line.
		if (block.getEndLine() < block.getStartLine()) {
			return getStartY(block, lines);
		}
		// The end line is clamped to the last line, so a block running past the text ends at the
		// text's bottom.
		final Rectangle r = rectOf(lines.getLine(Math.min(block.getEndLine(), lines.lineCount() - 1)));
		return r != null ? r.y + r.height : 0;
	}

	private int bottomOf(LineRootElement lines) {
		if (lines.lineCount() == 0) {
			return 0;
		}
		final Rectangle r = rectOf(lines.getLine(lines.lineCount() - 1));
		// An unplaceable last line gives 0, like the other position methods.
		return r != null ? r.y + r.height : 0;
	}

	private Rectangle rectOf(TextLine line) {
		if (line == null) {
			return null;
		}
		try {
			// Clamped because a line may report a start offset past the document length.
			return editor.modelToView(Math.min(line.getStartOffset(), editor.getDocument().getLength()));
		} catch (BadLocationException ex) {
			// An offset that cannot be placed gives null; callers then use 0.
			return null;
		}
	}
}
