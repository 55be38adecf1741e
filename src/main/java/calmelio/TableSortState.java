package calmelio;

/**
 * Remembers which column a table is sorted by and whether the order is reversed.
 */
final class TableSortState implements Content {
    private String id;
    private boolean reverse;

    public TableSortState(String id, boolean reverse) {
        Checks.requireNonNull((Object) id);
        
        this.id = id;
        this.reverse = reverse;
    }
    
    
    /**
     * Leaves id null until readFrom fills it.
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
        writer.putString("id", id); //$NON-NLS-1$
        writer.putBoolean("reverse", reverse); //$NON-NLS-1$
    }

    
    public void readFrom(XmlReader reader) throws XmlParseException {
        // id is assigned before validation, so a failed read can leave the new id with the old
        // reverse value.
        id = reader.getString("id", (String) null); //$NON-NLS-1$
        Boolean reverse = reader.getBoolean("reverse", (Boolean) null); //$NON-NLS-1$
        
        if (id == null || reverse == null) {
            throw new ContentParseException("Invalid table sorting");
        }
        
        this.reverse = reverse.booleanValue();
    }
}
