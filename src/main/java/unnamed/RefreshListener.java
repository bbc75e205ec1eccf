/*
 * Forwards a swipe-to-refresh gesture to the fragment's view model as loadSemesters(true),
 * reaching it through ClassListFragment's static accessor.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ClassListFragment owner;

  @Override
  public final void onRefresh() {
    ClassListFragment.viewModelOf(this.owner).loadSemesters(true);
  }

  RefreshListener(ClassListFragment owner) {
    this.owner = owner;
  }
}
