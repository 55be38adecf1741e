package calmelio;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * Insert or remove event of a {@link TextDocument} that also carries the inserted or removed text.
 */
public final class DocumentChange implements DocumentEvent {
    private final DocumentEvent event;
    private final String text;

    /**
     * Wraps the Swing event; every event method answers from it, only the text is added.
     */
    DocumentChange(DocumentEvent event, String text) {
        this.event = event;
        this.text = text;
    }

    /**
     * The inserted or removed text.
     */
    public String getText() {
        // For an insert the text put in, for a remove the text taken out.
        return text;
    }

    public int getOffset() {
        return event.getOffset();
    }

    public int getLength() {
        return event.getLength();
    }

    public Document getDocument() {
        return event.getDocument();
    }

    public EventType getType() {
        return event.getType();
    }

    public ElementChange getChange(Element elem) {
        return event.getChange(elem);
    }
}
