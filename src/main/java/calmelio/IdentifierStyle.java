/*
 * Defines a fixed set of named identifier styles, each pairing a stored key and a display label
 * with a TokenMatcher, and persists a style in XML as its key alone. all builds a new list of the
 * five constants on each call, and load searches that list to map a stored key back to a constant.
 * A style made through the public constructor can be stored, but load returns it only when it is
 * passed as the default.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IdentifierStyle implements Described {
    public static final IdentifierStyle characterStyle = 
        new IdentifierStyle("character", "Character-based", new CharacterMatcher()); //$NON-NLS-1$
    
    public static final IdentifierStyle alphanumericStyle = 
        new IdentifierStyle("alphanumeric", "Alphanumeric words", new CompositeMatcher(new WordBoundaryMatcher(), new WordBoundaryMatcher())); //$NON-NLS-1$
    
    /**
     * The character strings passed to both matchers differ between the Java and C styles: "$_"
     * here versus "_" for cppStyle.
     */
    public static final IdentifierStyle javaStyle =
        new IdentifierStyle("java", "Java identifiers", new CompositeMatcher(new SymbolPairMatcher("$_"), new CamelCaseMatcher("$_"))); //$NON-NLS-1$
        
    public static final IdentifierStyle cppStyle =
        new IdentifierStyle("cpp", "C identifiers", new CompositeMatcher(new SymbolPairMatcher("_"), new CamelCaseMatcher("_")));  //$NON-NLS-1$
    
    public static final IdentifierStyle offStyle = 
        new IdentifierStyle("off", "Off", new DisabledMatcher()); //$NON-NLS-1$
       

    /**
     * Returns a new modifiable list in display order on each call, so callers can change it
     * without touching the constants.
     */
    public static List all() {
        List list = new ArrayList();
        list.add(characterStyle);
        list.add(alphanumericStyle);
        list.add(javaStyle);
        list.add(cppStyle);
        list.add(offStyle);
        return list;
    }
    

    private final String key;
    private final String label;
    private final TokenMatcher filter;
    
    public IdentifierStyle(String key, String label, TokenMatcher filter) {
        this.key = key;
        this.label = label;
        this.filter = filter;
    }
    
    
    public String getLabel() {
        return label;
    }
    
    
    /**
     * When enabled, the shared matcher is wrapped in a new WrappedTokenMatcher on each call; when
     * disabled, the shared instance itself is returned.
     */
    public TokenMatcher getFilter(boolean enabled) {
        if (enabled) {
            return new WrappedTokenMatcher(filter);
        }
        return filter;
    }

    
    public static void store(XmlWriter writer, String id, IdentifierStyle style) {
        writer.writeString(id, style.key);
    }

    
    public static IdentifierStyle load(XmlReader reader, String id, IdentifierStyle defaultStyle) 
        throws XmlParseException 
    {
        // The default's key is given as the reader's fallback. For example, a missing entry with
        // default javaStyle reads "java", which the loop maps back to javaStyle.
        String key = reader.readString(id, (defaultStyle != null) ? defaultStyle.key : null);
        if (key == null) {
            return defaultStyle;
        }
        
        Iterator iterator = all().iterator();
        while (iterator.hasNext()) {
            IdentifierStyle style = (IdentifierStyle) iterator.next();
            if (style.key.equals(key)) {
                return style;
            }
        }
        
        // A key that matches none of the five styles falls back to the default instead of failing.
        return defaultStyle;
    }
}
