/*
 * Acts as the root javax.swing.text Element of a line-based document. Its children are TextLine
 * objects kept in a TextLineList, and its offsets come from those lines. Inserting or removing a
 * line wraps the change in a LineEdit applied to this root. lineChanged forwards each change to
 * every registered listener in the order they were added. Line access is synchronized on the root
 * itself, while the listener list is guarded by its own monitor.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;

public final class LineRootElement implements Element, LineEditListener{

    /**
     * Despite its name, this list holds the registered LineEditListeners. It is locked on itself,
     * not on this root.
     */
    private final List elements = new ArrayList();
    /**
     * setOwner in the constructor ties this list to this root.
     */
    private final TextLineList lineList = new TextLineList();
    private final LineFactory lineFactory;
    private final LineDocument rootDocument;

    public LineRootElement(LineDocument document, LineOptions options){
        this.rootDocument = document;
        this.lineFactory = new LineFactory(options);
        this.lineList.setOwner(this);
    }

    public Document getDocument(){
        return this.rootDocument;
    }

    public Element getParentElement(){
        // The root has no parent, so code walking up parents stops here.
        return null;
    }

    public String getName(){
        return "line";
    }

    public AttributeSet getAttributes(){
        return null;
    }

    public int getStartOffset(){
        return 0;
    }
    
    public boolean isLeaf(){
        return false;
    }
    
    public synchronized int getEndOffset(){
        int count = lineCount();
        // The document ends where the last line ends; with no lines, the end offset is 0.
        return count > 0 ? getLine(count - 1).getEndOffset() : 0;
    }

    /**
     * Offsets are clamped: a negative offset or an empty root gives 0, and an offset at or past
     * the end gives the last line. Any other offset goes to getLineIndex, which passes the offset
     * to lineList.getRaw and returns -1 if no line comes back.
     */
    public synchronized int getElementIndex(final int index){
        if(this.lineCount() == 0 || index < 0){
            return 0;
        }
        else if(index >= this.getEndOffset()){
            return getElementCount() - 1;
        }
        else{
            int lineIndex = getLineIndex(index);
            return lineIndex;
        }
    }

    public synchronized int getElementCount(){
        return lineCount();
    }

    public synchronized Element getElement(final int index){
        return getLine(index);
    }

    public synchronized String toString(){
        return "TextBlockRoot" + " (" + getStartOffset() + ", " + getEndOffset() + ")";
    }

    public LineDocument getRootDocument(){
        return this.rootDocument;
    }

    public synchronized int lineCount(){
        return this.lineList.size();
    }
    
    /**
     * Returns the lines as a List.
     * @return the lines
     */
    public synchronized List getLines(){
        return this.lineList.getAll();
    }
    
    public synchronized LineFactory getLineFactory(){
        return this.lineFactory;
    }

    public synchronized TextLine getLine(final int index){
        TextLine line_ = (TextLine)this.lineList.get(index);
        return line_;
    }

    public synchronized List getLinesBetween(int startIndex, int endIndex){
        List list_ = this.lineList.getRange(startIndex, endIndex);
        return list_;
    }
    
    /**
     * Returns the index of a line within this document.
     * If the line does not belong to this document, or if it
     * is currently not attached, -1 is returned.
     * @param line the line
     * @return the index
     */
    public synchronized int indexOfLine(final TextLine line){
        // A line from another root and a detached line both give -1, so callers can tell them
        // apart from a real index only by checking before the call.
        if(!line.belongsTo(LineRootElement.this)){
            return -1;
        }else if(!line.isAttached()){
            return -1;
        }    
        return line.getIndex();
    }
    
    public synchronized TextLine getRawLine(final int index){
        return (TextLine)this.lineList.getRaw(index);
    }

    public synchronized TextLine findFirstLine(final LineMatcher lineMatcher){
        return (TextLine)this.lineList.findFirst(lineMatcher);
    }

    public synchronized TextLine findLastLine(final LineMatcher lineMatcher){
        return (TextLine)this.lineList.findLast(lineMatcher);
    }

    public synchronized int getLineIndex(final int location){
        TextLine line = (TextLine)this.lineList.getRaw(location);
        return (line != null) ? line.getIndex() : -1;
    }

    public synchronized void insertLine(final TextLine line, final int index){
        // Checks.check rejects a line that belongs to a different root before any edit is made.
        // removeLine takes the line's own current index as the edit position.
        Checks.check(line.belongsTo(this));
        new LineEdit(line, index, this.lineList, true).apply(this);
    }

    public synchronized void removeLine(final TextLine line){
        Checks.check(line.belongsTo(this));
        new LineEdit(line, line.getIndex(), this.lineList, false).apply(this);
    }

    public synchronized void clearLines(){
        // Clears the list directly, without a LineEdit, so this call notifies no listener.
        this.lineList.clear();
    }

    public void addListener(LineEditListener listener){
        // Dispatch holds the same lock while it calls listeners. A listener that calls addListener
        // from inside lineChanged adds to the list during iteration, and the iterator then throws
        // ConcurrentModificationException.
        synchronized(elements){
            elements.add(listener);
        }
    }

    public void lineChanged(TextLine line, TextLine anchor, LineEdit edit){
        synchronized(elements){
            for(Iterator it = elements.iterator(); it.hasNext();){
                LineEditListener l = (LineEditListener)it.next();
                l.lineChanged(line, anchor, edit);
            }
        }
    }

}
