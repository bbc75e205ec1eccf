package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate that keeps class details whose day equals the given value.
 */
public final class ClassDayPredicate extends Lambda implements Function1 {
    /**
     * Set once by the constructor; every call compares a detail's day against this value.
     */
    final int day;
    final List details;

    @Override
    public final Object invoke(Object o) {
        EnrollmentClassDetail it = (EnrollmentClassDetail) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The match is made against the detail's day field; the details list is
        // never read.
        return it.day == this.day;
    }

    /**
     * super(1) declares an arity of one, matching invoke's single argument.
     */
    public ClassDayPredicate(int day, List details) {
        super(1);
        this.day = day;
        this.details = details;
    }
}
