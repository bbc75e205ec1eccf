/*
 * Orders examination details by their date field for sorting; Kotlin's compareValues puts a null
 * date before any non-null one and treats two nulls as equal.
 */
package whiz.uspark_pro_ui.widget.examination;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import unnamed.ExaminationDetail;

public final class DateComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ExaminationDetail) first).date, ((ExaminationDetail) second).date);
    }
}
