/*
 * Reruns the activity's search on each text change; the new text is ignored because applySearch
 * reads the query from the SearchView itself. Submit returns true, consuming it without any
 * action.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list.search;

import android.support.v7.widget.SearchView;

public final class AdviseeQueryListener implements SearchView.OnQueryTextListener {

    final AdviseeSearchActivity activity;

    AdviseeQueryListener(AdviseeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        AdviseeSearchActivity.applySearch(activity);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return true;
    }
}
