/*
 * Mutable bean whose revision is set only by the constructor; every other field is filled through
 * setters. toString prints the revision, author, lines, branches and message, each on its own
 * line.
 */
package calmelio;

import java.util.Date;

/**
 * A bean encapsulating the logging details of a revision of a file.
 */
public final class LogEntry2 {

    /**
     * Not final, but no method assigns it after the constructor.
     */
    private String revision;
    private Date date;
    private String author;
    private String name;
    private String lines;
    private String message;
    private String branches;

    /**
     * Creates a new instance with the specified revision.
     */
    public LogEntry2(final String revision) {
        this.revision = revision;
    }

    @Override
    public String toString() {
        // Date and name are left out of the output, and any unset field prints as "null".
        final StringBuffer buf = new StringBuffer();
        buf.append(revision).append('\n');
        buf.append("author: ").append(author).append('\n');
        buf.append("lines: ").append(lines).append('\n');
        buf.append("branches: ").append(branches).append('\n');
        buf.append("message: ").append(message).append('\n');
        return buf.toString();
    }

    public String getRevision() {
        return revision;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(final Date date) {
        this.date = date;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getLines() {
        return lines;
    }

    public void setLines(final String lines) {
        this.lines = lines;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Branches has no getter, so the value is readable only through toString.
     */
    public void setBranches(final String branches) {
        this.branches = branches;
    }
}
