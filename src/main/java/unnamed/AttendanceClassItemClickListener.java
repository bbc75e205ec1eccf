/*
 * Binds one attendance class to a one-argument Kotlin function. On each click it passes that same
 * class and ignores the clicked view.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

final class AttendanceClassItemClickListener implements View.OnClickListener {
  final Function1 listener;
  final AttendanceClass attendanceClass;

  @Override
  public final void onClick(View view) {
    this.listener.invoke(this.attendanceClass);
  }

  AttendanceClassItemClickListener(Function1 listener, AttendanceClass attendanceClass) {
    this.listener = listener;
    this.attendanceClass = attendanceClass;
  }
}
