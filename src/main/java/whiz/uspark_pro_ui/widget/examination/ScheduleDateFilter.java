/*
 * Predicate for the monthly schedule. It returns whatever ScheduleKt.isDisplayable reports for a
 * detail, and ExamScheduleGroupView keeps the details for which that is true.
 */
package whiz.uspark_pro_ui.widget.examination;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ExaminationDetail;
import unnamed.ScheduleKt;

final class ScheduleDateFilter extends Lambda implements Function1 {
    public static final ScheduleDateFilter INSTANCE = new ScheduleDateFilter();

    @Override
    public final Object invoke(Object item) {
        ExaminationDetail examinationDetail = (ExaminationDetail) item;
        // A null item fails here before isDisplayable is called.
        Intrinsics.checkParameterIsNotNull(examinationDetail, "it");
        return ScheduleKt.isDisplayable(examinationDetail);
    }

    ScheduleDateFilter() {
        super(1);
    }
}
