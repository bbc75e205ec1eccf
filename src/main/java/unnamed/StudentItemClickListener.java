package unnamed;

import android.view.View;

/**
 * Passes the bound member to the listener when the row is tapped.
 */
final class StudentItemClickListener implements View.OnClickListener {
  final bor listener;
  final Member member;

  @Override
  public final void onClick(View view) {
    this.listener.invoke(this.member);
  }

  StudentItemClickListener(bor listener, Member member) {
    this.listener = listener;
    this.member = member;
  }
}
