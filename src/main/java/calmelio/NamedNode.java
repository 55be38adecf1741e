package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for nodes-with-names of a generic parse tree. The nodes may have
 * other nodes as children, and this class has a storage for simple character
 * data. The character data of the node is made up of the fragments the
 * {@link #appendText(String)} method has been called with.
 */
public abstract class NamedNode implements ParseNode
{

    // fields
    /** Name of this node. */
    private String name;

    /** All children of this node as of {@link ParseNode}. */
    private List children;

    /** Character data of this node. */
    private StringBuffer text;


    /**
     * Constructor.
     *
     * @param    name    name of node.
     *
     * @nullable    no
     */
    protected NamedNode(String name)
    {
        if (name == null)
        {
            // throw an exception
            throw new NullPointerException();
        }

        this.name = name;
    }


    public final String getName()
    {
        return name;
    }


    /**
     * Children are created lazily, so this is true only once a child has been added.
     */
    public final boolean hasChildren()
    {
        return children != null;
    }


    public final void addChild(ParseNode child)
    {
        if (child == null)
        {
            // may not add null as child
            throw new NullPointerException();
        }

        if (children == null)
        {
            // create children list
            children = new ArrayList();
        }

        // add child
        children.add(child);
    }


    /**
     * Appends the specified fragment to the character data of this node.
     *
     * @param    fragment    fragment to append.
     *
     * @nullable    no
     */
    public final void appendText(String fragment)
    {
        if (text == null)
        {
            // create buffer for text
            text = new StringBuffer();
        }

        // append fragment
        text.append(fragment);
    }


    public final ParseNode getChild(String name)
    {
        if (children == null)
        {
            // no children
            return null;
        }

        final Iterator i = children.iterator();

        while (i.hasNext())
        {
            final ParseNode child = (ParseNode) i.next();

            // Returns the first child with a matching name; later children with the same name are
            // never reached.
            if (child.getName().equals(name))
            {
                // child found
                return child;
            }
        }

        // child not found
        return null;
    }


    public final Iterator childIterator()
    {
        if (children == null)
        {
            // no children, return empty iterator
            return Collections.EMPTY_LIST.iterator();
        }

        // return iterator of children
        return children.iterator();
    }


    /**
     * Returns null both when no text was appended and when the text is only whitespace; other text
     * is trimmed.
     */
    public final String getText()
    {
        if (text == null)
        {
            // no text data
            return null;
        }

        // return text data trimmed
        final String stringText = text.toString().trim();
        return stringText.length() > 0 ? stringText : null;
    }

}
