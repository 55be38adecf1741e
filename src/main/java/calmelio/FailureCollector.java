/*
 * Extends PermissionChecker so that registering a content listener does not abort on non-fatal
 * permission failures. Each of the three add methods delegates to the superclass. When the
 * resulting PermissionDeniedException is not fatal, it records the listener instead of propagating
 * the exception; fatal ones are rethrown. checkPermission supplies the rule, and getCollected
 * returns the recorded listeners.
 */
package calmelio;

import java.util.ArrayList;
import java.util.List;

/** A permission checker that uses a special rule to allow
 * non-critical failures.
 * 
 * Whenever failures to load non-fatal settings occur,
 * they are collected here.
 */
class FailureCollector extends PermissionChecker {

    private final List collected = new ArrayList();
    private final Content primaryListener;
    
    private FailureCollector(Content primaryListener) {
        super(DEFAULT_CONFIG);
        this.primaryListener = primaryListener;
    }
    
    protected void checkPermission(Content listener, AccessMode mode)
            throws PermissionDeniedException {
        
        // Other listeners pass in every mode; the primary listener passes only with DEFAULT_MODE.
        if (listener == primaryListener && mode != AccessModes.DEFAULT_MODE)
            throw new PermissionDeniedException();
    }
    
    public void add(String tagName, Content listener, AccessMode mode)
            throws XmlParseException {

        try {
            super.add(tagName, listener, mode);
        }
        catch (PermissionDeniedException e) {
            if (e.isFatal())
                throw e;
            
            // A listener that fails more than once is recorded more than once.
            collected.add(listener);
        }
    }
    
    public void addWithDefaultMode(String tagName, Content listener)
            throws XmlParseException {

        try {
            super.add(tagName, listener, AccessModes.DEFAULT_MODE);
        }
        catch (PermissionDeniedException e) {
            if (e.isFatal())
                throw e;
            
            collected.add(listener);
        }
    }
    
    public void addWithAltMode(String tagName, Content listener)
            throws XmlParseException {

        try {
            super.add(tagName, listener, AccessModes.ALT_MODE);
        }
        catch (PermissionDeniedException e) {
            if (e.isFatal())
                throw e;
            
            collected.add(listener);
        }
    }
    
    public Content[] getCollected() {
        // A fresh array in insertion order is built on each call, so changing it does not touch
        // the internal list.
        Content[] cachedArray = new Content[collected.size()];
        collected.toArray(cachedArray);
        return cachedArray;
    }

}
