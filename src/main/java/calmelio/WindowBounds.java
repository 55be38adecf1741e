package calmelio;

import java.awt.Frame;
import java.awt.Rectangle;

/**
 * Window placement of the project windows (element "WindowBounds"): the bounds and the frame state
 * of the window last moved or sized.
 */
public final class WindowBounds implements Content, WindowBoundsKey {
	private Rectangle bounds;
	private int state = Frame.NORMAL;

	/** Where the bounds are stored. */
	public WindowBoundsKey getValue() {
		return this;
	}

	public Rectangle loadBounds(ManagedWindow window) {
		// A copy, so callers cannot change the stored bounds.
		return bounds != null ? new Rectangle(bounds) : null;
	}

	public void saveBounds(Rectangle bounds) {
		this.bounds = new Rectangle(bounds);
	}

	public int loadState() {
		return state;
	}

	public void saveState(int state) {
		this.state = state;
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		// With no bounds stored, only the state is written.
		if (bounds != null) {
			writer.writeInt("x", bounds.x);
			writer.writeInt("y", bounds.y);
			writer.writeInt("width", bounds.width);
			writer.writeInt("height", bounds.height);
		}
		writer.writeInt("state", state);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		int width = reader.readInt("width", 0);
		int height = reader.readInt("height", 0);
		// A missing or non-positive size keeps the previous bounds, which are null on a new
		// object. x and y are read only in that case.
		if (width > 0 && height > 0) {
			bounds = new Rectangle(reader.readInt("x", 0), reader.readInt("y", 0), width, height);
		}
		// A missing state means Frame.NORMAL.
		state = reader.readInt("state", Frame.NORMAL);
	}
}
