/*
 * Reacts to bottom navigation taps for MainActivity by replacing the content fragment to match the
 * tapped tab and recording that tab as selected, using the activity's static accessors.
 */
package whiz.dpu.uspark_pro_android.presentation.main;

import kotlin.jvm.internal.Intrinsics;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import unnamed.ClassListFragment;
import unnamed.MenuFragment;
import unnamed.TodayFragment;

import whiz.dpu.uspark_pro_android.prd.R;

final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity mainActivity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Only switch fragments when a different tab is selected
        if (MainActivity.getSelectedTabId(this.mainActivity) != menuItem.getItemId()) {
            // The id is recorded before the switch, so an id with no matching case still becomes
            // the selected tab while the old fragment stays.
            MainActivity.setSelectedTabId(this.mainActivity, menuItem.getItemId());
            switch (menuItem.getItemId()) {
                case R.id.tabClass:
                    MainActivity.showFragmentOf(this.mainActivity, new ClassListFragment());
                    break;
                case R.id.tabMenu:
                    // A menu opened by a tap always gets false, unlike the intent-driven start in
                    // MainActivity.onCreate.
                    MainActivity.showFragmentOf(this.mainActivity, MenuFragment.Companion.newInstance(false));
                    break;
                case R.id.tabToday:
                    MainActivity.showFragmentOf(this.mainActivity, new TodayFragment());
                    break;
            }
        }
        // Returning true keeps the tapped item displayed as selected, including on repeat taps.
        return true;
    }

    NavigationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
