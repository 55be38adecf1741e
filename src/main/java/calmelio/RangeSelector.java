package calmelio;

import java.util.List;

/**
 * Computes the change hunks for the given source and index mapping.
 */
public final class RangeSelector implements DiffListener, RegionFactory {

    private final RangeSource source;
    private final IndexMapper mapper;
    private final boolean[]   usedRows;
    private final boolean[]   usedColumns;
    private final int         batchSize;


    /**
     * Constructs a new instance without a batch size limit.
     */
    public RangeSelector(final RangeSource source, final IndexMapper mapper) {
        // Integer.MAX_VALUE stands for no batch limit.
        this(source, mapper, Integer.MAX_VALUE);
    }


    /**
     * Constructs a new instance.
     *
     * @param batchSize  limit passed on to the diff builder.
     */
    public RangeSelector(final RangeSource source, final IndexMapper mapper,
                         final int batchSize) {
        Assert.assertNotNull(source);
        Assert.assertNotNull(mapper);

        this.source    = source;
        this.mapper    = mapper;
        // The flag arrays are sized from the mapper's counts. Every mapped index must fall inside
        // them.
        this.usedRows = new boolean[mapper.rowCount()];
        this.usedColumns = new boolean[mapper.columnCount()];
        this.batchSize    = batchSize;
    }


    //
    //  DiffListener implementation
    //


    /**
     * Marks the given row and column ranges as used.
     */
    public void reportRange(final int firstRow, final int lastRow,
                           final int firstColumn, final int lastColumn) {
        // Both ranges are inclusive, and a first index above the last marks nothing. Each mapped
        // row and column may be marked only once; a second mark fails the assertion.
        for (int row = firstRow; row <= lastRow; ++row) {
            Assert.assertTrue(!this.usedRows[this.mapper.mapRow(row)]);
            this.usedRows[this.mapper.mapRow(row)] = true;
        }
        for (int column = firstColumn; column <= lastColumn; ++column) {
            Assert.assertTrue(!this.usedColumns[this.mapper.mapColumn(column)]);
            this.usedColumns[this.mapper.mapColumn(column)] = true;
        }
    }


    //
    //  RegionFactory implementation
    //


    /**
     * @return  always null
     */
    public DiffHunk emptyRegion(final int firstRow, final int lastRow,
                                final int minTargetRow, final int maxTargetRow) {
        // Empty regions produce no hunk.
        return null;
    }


    /**
     * Creates a hunk for the given region.
     */
    public DiffHunk newRegion(final int firstRow, final int lastRow,
                              final int minTargetRow, final int maxTargetRow) {
        return new DiffHunk(firstRow, lastRow, minTargetRow, maxTargetRow);
    }


    /**
     * Runs the diff and returns the hunks built from the marked rows and
     * columns.
     *
     * @throws DiffException  if the diff could not be completed.
     */
    public List collect() throws DiffException {
        // The builder gets this object as its collector and marks rows and columns during diff(),
        // so the flags are set before RangeResults reads them. The flags are never cleared, so a
        // second call starts from the marks of the first.
        final DiffBuilder builder = new DiffBuilder(this.source, this,
                                                    this.batchSize);
        builder.diff();

        return RangeResults.build(this.usedRows, this.usedColumns, this);
    }
}
