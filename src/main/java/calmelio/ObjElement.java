/*
 * XML element named obj that keeps its id attribute in a separate field. setAttribute and
 * getAttribute route id there and pass every other name to the base element.
 */
package calmelio;

import java.util.Arrays;
import java.util.List;

final class ObjElement extends XmlElement
{
    private static final List ATTRIBUTE_NAMES = Arrays.asList(new String[] { "key", "type", "id" });

    private String idValue;


    public ObjElement()
    {
        super("obj");
    }


    public String getIdValue()
    {
        return idValue;
    }


    public void setIdValue( final String idValue )
    {
        this.idValue = idValue;
    }


    @Override
    public void setAttribute( final String name, final String value )
    {
        if( name.equals("id") ) {
            setIdValue( value );
        }
        else {
            super.setAttribute( name, value );
        }
    }


    @Override
    public String getAttribute(final String name )
    {
        if( name.equals("id") ) {
            return idValue;
        }
        else {
            return super.getAttribute( name );
        }
    }


    /**
     * Returns the same fixed-size list for every instance; adding or removing through it throws
     * UnsupportedOperationException.
     */
    @Override
    public List getAttributeNames()
    {
        return ATTRIBUTE_NAMES;
    }
}
