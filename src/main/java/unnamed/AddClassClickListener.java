/*
 * Adapts a no-argument Kotlin function to a view click, calling it on every click and ignoring the
 * clicked view.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.view.View;

final class AddClassClickListener implements View.OnClickListener {
  final Function0 listener;

  @Override
  public final void onClick(View view) {
    this.listener.invoke();
  }

  AddClassClickListener(Function0 listener) {
    this.listener = listener;
  }
}
