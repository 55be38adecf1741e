package calmelio;

import java.util.Iterator;

/**
 * A module tree node.
 *
 */
final class ModuleNode extends AbstractPathNode
{
    /**
     * The cached write state of this node and its subnodes.
     */
    private WriteState state;



    /**
     * Creates the root of a new module tree.
     *
     * @return   the root of the tree
     */
    public static ModuleNode createRoot()
    {
        return new ModuleNode();
    }



    /**
     * Creates a new node below the given parent.
     *
     * @param   path    name of the module (relative to the parent)
     * @param   parent  the parent within the module tree
     * @return   the new node, with the given path below the parent node
     */
    public static ModuleNode createChild( String             path,
                                          ModuleNode parent )
    {
        return new ModuleNode( path, parent );
    }



    /**
     * Creates the root node of a module tree.
     */
    private ModuleNode()
    {
        super();

        this.state = WriteState.WRITABLE;
    }



    /**
     * Creates a new node with the given path below the parent node.
     *
     * @param   path    name of the module (relative to the parent)
     * @param   parent  the parent within the module tree
     */
    private ModuleNode( String path, ModuleNode parent )
    {
        super( path, parent );

        this.state = WriteState.WRITABLE;
        // Creating a child registers it with its parent, so every non-root node is reachable from
        // the root.
        parent.children.add( this );
    }



    /**
     * Returns this node as a module node.
     *
     * @return  this node
     */
    protected ModuleNode self()
    {
        return this;
    }



    /**
     * Returns the state for this node.
     *
     * @return  READ_ONLY, if the node or any subnode contains
     *          any read-only file entries, otherwise WRITABLE
     */
    public WriteState getState()
    {
        // The cached value only changes on refreshState; adding entries or children does not
        // update it.
        return state;
    }



    /**
     * Adds a module entry for the given path to the node.
     *
     * @param   path        The specified path.
     * @param   moduleName  The module name.
     * @param   readOnly    Is entry read-only ?
     */
    public void addEntry( RepositoryPath path,
                          String         moduleName,
                          boolean        readOnly )
    {
        add( new NamedModuleEntry( path, moduleName, readOnly ) );
    }


    /**
     * Refreshes the read-only status of the whole node hierarchy.
     */
    public void refreshState()
    {
        updateState( this );
    }


    /**
     * Updates the cached state in all nodes of the hierarchy.
     *
     * @param   node   the node containing the children to update
     */
    private static void updateState( ModuleNode node )
    {
        // Mark as read-only, if any children are read-only.
        WriteState state = WriteState.WRITABLE;

        for ( Iterator i = node.getChildren().iterator(); i.hasNext(); )
        {
            ModuleNode child = ( ModuleNode )i.next();

            // Children are updated first, so this node's state reflects freshly computed subtrees.
            updateState( child );

            if ( child.state== WriteState.READ_ONLY )
            {
                state = WriteState.READ_ONLY;
            }
        }


        // If no children are read-only but the entries of this node, it's
        // read-only too.
        if ( state== WriteState.WRITABLE )
        {
            // Entries are checked only when no child is read-only; the loop stops at the first
            // match.
            for ( Iterator j = node.entries.iterator(); j.hasNext(); )
            {
                if ( ( ( NamedModuleEntry )j.next() ).isReadOnly() )
                {
                    state = WriteState.READ_ONLY;

                    break;
                }
            }
        }


        // now cache the calculated state
        node.state = state;
    }
}
