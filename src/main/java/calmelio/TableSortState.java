/*
 * Records which table column is sorted and whether the order is reversed, and round-trips both
 * values through XML under the keys "id" and "reverse".
 */
package calmelio;

final class TableSortState implements Content {
    private String id;
    private boolean reverse;

    public TableSortState(String id, boolean reverse) {
        Checks.requireNonNull((Object) id);
        
        this.id = id;
        this.reverse = reverse;
    }
    
    
    /**
     * Leaves id null until readFrom fills it, so getColumnId returns null before then.
     */
    public TableSortState() {
    }
    
    
    public String getColumnId() {
        return id;
    }
    
    
    public boolean isReverse() {
        return reverse;
    }


    public void writeTo(XmlWriter writer) {
        writer.writeString("id", id); //$NON-NLS-1$
        writer.writeBoolean("reverse", reverse); //$NON-NLS-1$
    }

    
    /**
     * Both values are read with null fallbacks so that a missing key is detectable; if either key
     * is missing, XmlParseException is thrown.
     */
    public void readFrom(XmlReader reader) throws XmlParseException {
        id = reader.readString("id", (String) null); //$NON-NLS-1$
        Boolean reverse = reader.readBoolean("reverse", (Boolean) null); //$NON-NLS-1$
        
        if (id == null || reverse == null) {
            throw new XmlParseException("Invalid table sorting");
        }
        
        this.reverse = reverse.booleanValue();
    }
}
