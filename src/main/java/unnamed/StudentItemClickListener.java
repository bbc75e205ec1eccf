/*
 * Passes its fixed member to a one-argument Kotlin function on each click, ignoring which view was
 * clicked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

final class StudentItemClickListener implements View.OnClickListener {
  final Function1 listener;
  final Member member;

  @Override
  public final void onClick(View view) {
    this.listener.invoke(this.member);
  }

  StudentItemClickListener(Function1 listener, Member member) {
    this.listener = listener;
    this.member = member;
  }
}
