/*
 * Hands its fixed post to a one-argument Kotlin function on each click, so one shared callback
 * learns which post was clicked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

public final class PostCommentClickListener implements View.OnClickListener {
  final Function1 listener;
  final ClassPost classPost;

  @Override
  public final void onClick(View view) {
    this.listener.invoke(this.classPost);
  }

  public PostCommentClickListener(Function1 listener, ClassPost classPost) {
    this.listener = listener;
    this.classPost = classPost;
  }
}
