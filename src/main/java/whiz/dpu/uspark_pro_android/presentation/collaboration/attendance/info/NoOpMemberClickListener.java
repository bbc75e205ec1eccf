/*
 * A single shared member-click callback that only checks its argument is non-null and returns
 * Unit, so tapping a row in the attendance info list has no effect.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.Member;

final class NoOpMemberClickListener
        extends Lambda
        implements Function1 {
    public static final NoOpMemberClickListener INSTANCE = new NoOpMemberClickListener();

    NoOpMemberClickListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object member) {
        Intrinsics.checkParameterIsNotNull((Member) member, "member");
        return Unit.INSTANCE;
    }
}
