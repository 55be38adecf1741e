/*
 * Maps an entry's date to its fraction of the span between the earliest and latest dates of the
 * last range passed to setRange.
 */
package calmelio;

import java.util.Date;
import java.util.SortedSet;

final class TimeScale implements TimeAxis{
    
    private Date minDate;
    private Date maxDate;
    
    public float getRelativePosition(TimeEntry te){
        float relative_position = 0;
        Date entry_date = te.getDate();
        // Gives 0 when the entry or either bound has no date, or when both bounds are equal.
        if((entry_date != null) && (maxDate != null) && (minDate != null) && (maxDate.getTime() != minDate.getTime())){
            // For example, min 1000 ms, max 3000 ms and an entry at 2000 ms give 0.5. Dates
            // outside the range give values below 0 or above 1; they are not clamped.
            relative_position = (float)(entry_date.getTime() - minDate.getTime()) / (float)(maxDate.getTime() - minDate.getTime());
        }
        return relative_position;
    }
    
    public void setRange(TimeRange timerange){
        SortedSet sorted_range = timerange.getDates();
        // An empty set leaves both bounds null, so every position is 0. The casts assume the set
        // holds Dates.
        minDate = (sorted_range.size() > 0) ? (Date)sorted_range.first() : null;
        maxDate = (sorted_range.size() > 0) ? (Date)sorted_range.last() : null;
    }

}
