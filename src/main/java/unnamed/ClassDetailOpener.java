/*
 * Builds an Intent for ClassDetailActivity from one ClassGroup and starts it from the owning
 * ClassListFragment. The extras are the group's id, course code, locale-chosen course name,
 * section, icon, resolved color and total member count. The fragment hands an instance to its
 * ClassGroupAdapter.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Intent;

import whiz.dpu.uspark_pro_android.presentation.collaboration.activity.ClassDetailActivity;

final class ClassDetailOpener extends Lambda implements Function1 {
  final ClassListFragment owner;

  @Override
  public final Object invoke(Object o) {
    ClassGroup classGroup = (ClassGroup) o;
    Intrinsics.checkParameterIsNotNull(classGroup, "classGroup");
    ClassListFragment fragment = this.owner;
    FragmentActivity activity = this.owner.getActivity();
    // Starting an activity needs a Context, so if the fragment is no longer attached and
    // getActivity returns null, this throws a NullPointerException rather than launching.
    if (activity == null) {
      Intrinsics.throwNpe();
    }
    Intent intent = new Intent(activity, ClassDetailActivity.class);
    intent.putExtra("id", classGroup.id);
    intent.putExtra("courseCode", classGroup.courseCode);
    intent.putExtra("courseName", CourseNameFormatter.pickByLocale(classGroup.courseName, classGroup.courseNameLocalized, classGroup.courseName, false, null, 24));
    intent.putExtra("sectionNumber", classGroup.section);
    intent.putExtra("classIconUrl", classGroup.icon);
    intent.putExtra("color", ScheduleTextUtils.getColor(classGroup.color));
    // The total member count is the instructors plus the students; for example 2 instructors and
    // 13 students passes 15.
    intent.putExtra("allMemberCount", classGroup.instructors.size() + classGroup.studentCount);
    fragment.startActivity(intent);
    return Unit.INSTANCE;
  }

  ClassDetailOpener(ClassListFragment owner) {
    // The argument 1 is the arity passed to the Kotlin Lambda base, matching the single ClassGroup
    // argument of invoke.
    super(1);
    this.owner = owner;
  }
}
