package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.info;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Member;
import unnamed.Unit;

/**
 * Click handler that takes a non-null Member and does nothing.
 */
final class NoOpMemberClickListener
        extends Lambda
        implements Function1 {
    public static final NoOpMemberClickListener INSTANCE = new NoOpMemberClickListener();

    NoOpMemberClickListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object paramObject) {
        // Throws if the clicked member is null, even though nothing else happens.
        Intrinsics.checkParameterIsNotNull((Member) paramObject, "member");
        return Unit.INSTANCE;
    }
}
