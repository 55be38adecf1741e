/*
 * A node action that, before applying an operation to a file entry, prepares the host's options
 * for this request, node and context. It then asks the user to confirm through those options and,
 * on yes, lets them apply to the operation. Declining returns false and leaves the operation
 * untouched.
 */
package calmelio;

class GuardedOperation
    extends NodeAction
{
    final DiffRequest request;
    
    final NodeOperationHost host;
    
    GuardedOperation(NodeOperationHost     host,
                               ActionContext2 context,
                               DiffRequest request)
    {
        super(context);
        
        this.host = host;
        
        this.request = request;
    }
    
    protected boolean performOn(Operation operation,
                              FileEntry              node,
                              DialogDisplayer                  displayer,
                              ActionContext2 context)
    {
        // init must run before the dialog so that the shared options reflect this node rather than
        // an earlier one.
        NodeOperationHost.getOptions(host).init(request,
                                                      node,
                                                      context);

        if (!Dialogs.answeredYes(NodeOperationHost.getOptions(host), displayer))
        {
            return false;
        }
    
        NodeOperationHost.getOptions(host).apply(operation, node);
        
        return true;
    }
}
