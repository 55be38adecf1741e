/*
 * Describes a document by its URL, which alone defines identity: id, string form, hash code and
 * equality all come from it. Title, description and open count are mutable details that only
 * package code can set.
 */
package calmelio;

import java.net.URL;

public class DocumentRef implements Identifiable {
    private final URL url;
    private String title;
    private String description;
    private int openCount = 0;

    public DocumentRef(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    public String getTitle() {
        if (title == null || title.equals(""))
            title = "Untitled";
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The URL is the id.
     */
    public String getId() {
        return url.toString();
    }

    /**
     * The URL's anchor ("#key") is the key; null without one.
     */
    public String getKey() {
        return url.getRef();
    }

    public int getOpenCount() {
        return openCount;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void incrementOpenCount(int delta) {
        // delta may be negative, and nothing keeps the count at or above zero.
        openCount += delta;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public int hashCode() {
        // Hash code and equals both use only the URL, so two refs with different titles but the
        // same URL are equal.
        return url.hashCode();
    }

    public boolean equals(Object object) {
        if (!(object instanceof DocumentRef))
            return false;
        return url.equals(((DocumentRef) object).url);
    }

    public String toString() {
        return url.toString();
    }
}
