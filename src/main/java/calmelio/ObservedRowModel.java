package calmelio;

import java.util.List;

/**
 * An abstract row model that can be attached to and detached from
 * a row observer.
 */
public abstract class ObservedRowModel extends RowModelBase
{
    /**
     * A flag indicating whether there is an extra row
     * in the table.
     */
    private boolean showExtraRow;

    /**
     * The observer this row model is attached to and detached from.
     */
    private RowObserver observer = new DefaultRowObserver(  null );



    /**
     * Loads the given rows into this row model.
     *
     * @param rows  the rows to load
     */
    public abstract void load( List rows );



    /**
     * @return the number of rows maintained by this row model, without
     *         the extra row.
     */
    public abstract int countRows();



    protected ObservedRowModel()
    {
    }



    /**
     * Final so the extra row is counted the same way by every subclass; e.g. 4 rows plus the extra
     * row gives 5.
     */
    public final int getRowCount()
    {
        int n = countRows();


        if ( showExtraRow )
        {
            ++n;
        }

        return n;
    }



    public void attach()
    {
        observer.attach( this );
    }



    public void detach()
    {
        observer.detach( this );
    }

}
