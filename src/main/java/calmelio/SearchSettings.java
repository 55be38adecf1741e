/*
 * Holds find and replace options: case sensitivity, direction, scope, and histories of previous
 * searches and replaces. writeTo and readFrom use the same element names in the same order, so
 * written settings read back into the same fields.
 */
package calmelio;

import java.util.Collections;
import java.util.List;

public class SearchSettings implements Content {
    private final HistoryList previousSearches = new HistoryList();
    private final HistoryList previousReplaces = new HistoryList();
    private boolean caseSensitive;
    private boolean backward;
    private boolean entireScope;

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean b) {
        caseSensitive = b;
    }

    public boolean isBackward() {
        return backward;
    }

    public void setBackward(boolean b) {
        backward = b;
    }

    public boolean isEntireScope() {
        return entireScope;
    }

    public void setEntireScope(boolean b) {
        entireScope = b;
    }

    public List getPreviousSearches() {
        // Callers get an unmodifiable view and must change the history through addPreviousSearch.
        return Collections.unmodifiableList(previousSearches.getValues());
    }

    public List getPreviousReplaces() {
        return Collections.unmodifiableList(previousReplaces.getValues());
    }

    public void addPreviousSearch(String s, int i) {
        // Both arguments go to the history unchanged, and the meaning of i is up to HistoryList.
        previousSearches.add(s, i);
    }

    public void addPreviousReplace(String s, int i) {
        previousReplaces.add(s, i);
    }

    public void writeTo(XmlWriter writer) throws XmlParseException {
        previousSearches.write("previousSearches", writer);
        previousReplaces.write("previousReplaces", writer);
        writer.writeBoolean("caseSensitive", caseSensitive);
        writer.writeBoolean("backward", backward);
        writer.writeBoolean("entireScope", entireScope);
    }

    public void readFrom(XmlReader reader) throws XmlParseException {
        previousSearches.read("previousSearches", reader);
        previousReplaces.read("previousReplaces", reader);
        // The current value is the default for each flag, so a missing element leaves that setting
        // as it was before readFrom.
        caseSensitive = reader.readBoolean("caseSensitive", caseSensitive);
        backward = reader.readBoolean("backward", backward);
        entireScope = reader.readBoolean("entireScope", entireScope);
    }
}
