/*
 * Predicate used when grouping exam details by day. It returns true when a detail has no date, so
 * callers keep items by filtering on a false result, as ExamDetailGroupView does.
 */
package whiz.uspark_pro_ui.widget.examination;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ExaminationDetail;

final class NullDateFilter extends Lambda implements Function1 {
    public static final NullDateFilter INSTANCE = new NullDateFilter();

    @Override
    public final Object invoke(Object item) {
        boolean noDate = true;
        ExaminationDetail examinationDetail = (ExaminationDetail) item;
        // A null item fails this check instead of being treated as dateless.
        Intrinsics.checkParameterIsNotNull(examinationDetail, "it");
        if (examinationDetail.date != null) {
            noDate = false;
        }
        return noDate;
    }

    NullDateFilter() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }
}
