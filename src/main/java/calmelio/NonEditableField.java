package calmelio;

/**
 * A field that always stays read-only.
 */
class NonEditableField extends CheckOption {

    public NonEditableField( String aLabel ) {
        super( ComponentFactory.prefixPro(aLabel) );
        super.setEditable( false );
    }

    // In this case, always keep not editable
    public void setEditable( boolean aEditable ) {
        // Ignore
    }

}
