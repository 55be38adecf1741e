package calmelio;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;

/**
 * One line of a text: its characters without the line break, and whether a line break follows
 * (only the last line of a text may lack one). Lines are compared by identity.
 * <p>
 * While a line is in a {@link TextLineList} it is a leaf element of the list's root, with its
 * index and offsets taken from the list. A line made by a {@link LineFactory} belongs to the roots
 * that use that factory.
 */
public class TextLine implements LineElement {
    /**
     * Never null; a line break is not part of it.
     */
    private final String text;
    private final boolean newline;
    /**
     * Null for lines from the public constructor, which then belong to no root.
     */
    private final LineFactory factory;
    private TextLineList list;
    /**
     * Stays -1 while the line is in no list.
     */
    private int index = -1;
    /**
     * Set by the document; stays null otherwise.
     */
    private Object item;

    public TextLine(String text, boolean newline) {
        this(text, newline, null);
    }

    TextLine(String text, boolean newline, LineFactory factory) {
        this.text = (String) Checks.requireNonNull(text);
        this.newline = newline;
        this.factory = factory;
    }

    public final String getText() {
        return text;
    }

    /**
     * Whether the line ends with a line break.
     */
    public final boolean hasNewline() {
        return newline;
    }

    /**
     * The length including the line break.
     */
    public final int getLength() {
        // "abc" with a line break gives 4, without it 3.
        return text.length() + (newline ? 1 : 0);
    }

    /**
     * Whether the line was made for the root, that is by the root's line factory.
     */
    public final boolean belongsTo(LineRootElement root) {
        // A null factory never matches, even a root whose factory is null.
        return factory != null && factory == root.getLineFactory();
    }

    /**
     * Whether the line is in a line list now.
     */
    public final boolean isAttached() {
        return list != null;
    }

    /**
     * The index in the line list, -1 while not attached.
     */
    public final int getIndex() {
        return index;
    }

    public final int getLineIndex() {
        return index;
    }

    /**
     * The change block the line belongs to, as its document set it; null if it set none.
     */
    public final Object getItem() {
        return item;
    }

    final void setItem(Object item) {
        this.item = item;
    }

    final TextLineList getList() {
        return list;
    }

    final void attach(TextLineList list, int index) {
        // A line may be attached again to its own list, which reindexing does, but never to a
        // second list.
        Checks.check(this.list == null || this.list == list);
        this.list = list;
        this.index = index;
    }

    final void detach() {
        list = null;
        index = -1;
    }

    public Document getDocument() {
        final Element parent = getParentElement();
        return parent != null ? parent.getDocument() : null;
    }

    public Element getParentElement() {
        return list != null ? list.getOwner() : null;
    }

    public String getName() {
        // The element name Swing uses for paragraphs.
        return "paragraph";
    }

    public AttributeSet getAttributes() {
        return SimpleAttributeSet.EMPTY;
    }

    public int getStartOffset() {
        // A detached line reports offset 0.
        return list != null ? list.getStartOffset(index) : 0;
    }

    public int getEndOffset() {
        return getStartOffset() + getLength();
    }

    public int getElementIndex(int offset) {
        // A leaf has no child elements, so no offset maps to one.
        return -1;
    }

    public int getElementCount() {
        return 0;
    }

    public Element getElement(int index) {
        return null;
    }

    public boolean isLeaf() {
        return true;
    }

    public String toString() {
        // The line break shows as a backslash and "n" so the output stays on one line.
        return newline ? text + "\\n" : text;
    }
}
