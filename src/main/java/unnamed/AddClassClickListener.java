package unnamed;

import android.view.View;

/**
 * Calls the listener with no arguments when the add button is tapped.
 */
final class AddClassClickListener implements View.OnClickListener {
  final boq listener;

  @Override
  public final void onClick(View view) {
    this.listener.invoke();
  }

  AddClassClickListener(boq listener) {
    this.listener = listener;
  }
}
