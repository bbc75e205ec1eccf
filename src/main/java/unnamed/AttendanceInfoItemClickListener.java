/*
 * Passes its fixed member to a one-argument Kotlin function whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

final class AttendanceInfoItemClickListener implements View.OnClickListener {
  final Function1 listener;
  final Member member;

  @Override
  public final void onClick(View view) {
    this.listener.invoke(this.member);
  }

  AttendanceInfoItemClickListener(Function1 listener, Member member) {
    this.listener = listener;
    this.member = member;
  }
}
