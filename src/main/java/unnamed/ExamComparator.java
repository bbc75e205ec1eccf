/*
 * Orders ExaminationDetail values by their start field, ascending; compareValues places a null
 * start before any non-null one.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExamComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ExaminationDetail) first).start, ((ExaminationDetail) second).start);
    }
}
