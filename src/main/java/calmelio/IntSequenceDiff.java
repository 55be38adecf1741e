/*
 * Holds two int sequences for a diff and answers whether an element of one equals an element of
 * the other, by position. The constructor copies both arrays, so the caller can reuse its own
 * arrays afterwards. It also records maxDepth, one more than the largest value found in either
 * copy. The comparators passed in are not stored; elements are compared with ==.
 */
package calmelio;

final class IntSequenceDiff extends SequenceDiffBase{   

    private final int maxDepth;
    private final int[] aSequence;
    private final int[] bSequence;

    public IntSequenceDiff(final int[] aSeq, 
                           final int[] bSeq, 
                           final ItemComparator aComparator, 
                           final ItemComparator bComparator,
                           final DiffOptions options){
        super(options);
        // A null input array throws NullPointerException inside copyArray.
        int[] aData = copyArray(aSeq);
        int[] bData = copyArray(bSeq);

        // For example, {3, 7} and {2} give depth 8. Empty or all-negative input gives depth 1,
        // because maxValue starts from 0.
        this.maxDepth = Math.max(maxValue(aData), maxValue(bData)) + 1;
        this.aSequence = aData;
        this.bSequence = bData;
    }

    public int getMaxDepth(){
        return this.maxDepth;
    }

    public int[] getASequence(){
        // Returns the internal copy, so changing the returned array changes the data the diff
        // compares.
        return this.aSequence;
    }

    public int[] getBSequence(){
        return this.bSequence;
    }

    public int getALength(){
        return this.aSequence.length;
    }

    public int getBLength(){
        return this.bSequence.length;
    }

    public boolean elementsEqual(final int aIndex, final int bIndex)throws DiffException{
        // The base class check runs first and may throw DiffException. Indexes are not
        // range-checked, so a bad index throws ArrayIndexOutOfBoundsException.
        ensureReady();
        return this.aSequence[aIndex] == this.bSequence[bIndex];
    }

    /**
     * Copies the array.
     * @param old the array
     * @return the new array
     */
    private int[] copyArray(final int[] old){
        final int[] copy = new int[old.length];
        System.arraycopy(old, 0, copy, 0, old.length);
        return copy;
    }

    /**
     * Returns the largest value of the array, at least 0.
     * @param data the data
     * @return an int value
     */
    private int maxValue(final int[] data){
        int max = 0;
        for (int i=0, n=data.length; i<n; i++){
            max = Math.max(max, data[i]);
        }
        return max;
    }
}
