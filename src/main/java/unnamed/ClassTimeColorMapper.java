/*
 * A Kotlin one-argument function that maps a class detail to a triple of start time, end time and
 * colour code. The colour comes from the course passed to the constructor, so every detail mapped
 * by one instance gets that course's colour.
 */
package unnamed;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassTimeColorMapper extends Lambda implements Function1 {
    final EnrollmentCourse course;

    @Override
    public final Object invoke(Object o) {
        EnrollmentClassDetail it = (EnrollmentClassDetail) o;
        // Fails on a null detail before any of its fields are read.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new Triple<>(it.startTime, it.endTime, this.course.colorCode);
    }

    public ClassTimeColorMapper(EnrollmentCourse enrollmentCourse) {
        super(1);
        this.course = enrollmentCourse;
    }
}
