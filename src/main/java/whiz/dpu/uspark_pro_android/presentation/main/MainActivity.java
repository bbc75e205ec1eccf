/*
 * Hosts the main screen: a bottom navigation bar that swaps fragments into one container. onCreate
 * picks the first tab from a boolean intent extra, which is read once and cached. It then styles
 * the bar, removes the class tab unless the stored user setting marks a beta user, and hands item
 * taps to NavigationListener. selectedTabId is the shared state: onCreate sets it, and the
 * listener reads and updates it through static accessors so that tapping the current tab again
 * does nothing. Views are looked up through a per-activity cache.
 */
package whiz.dpu.uspark_pro_android.presentation.main;

import android.support.v4.app.Fragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.MenuFragment;
import unnamed.SessionStorageKt;
import unnamed.TodayFragment;
import unnamed.UserSettingResponse;

import whiz.dpu.uspark_pro_android.prd.R;

public final class MainActivity extends BaseActivity {
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "isNavigatedToSetting", "isNavigatedToSetting()Z"))};
    private HashMap viewCache;
    /**
     * Defaults to the today tab; onCreate overwrites it on every creation to match the item it
     * selects.
     */
    private int selectedTabId = R.id.tabToday;
    private final Lazy isNavigatedToSettingLazy;

    @Override
    public final void initViews() {
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void loadData() {
    }

    public MainActivity() {
        // Lazy defers the intent read until first use and then keeps the value for the activity's
        // life.
        this.isNavigatedToSettingLazy = LazyKt.lazy(new SettingFlagProvider());
    }

    final class SettingFlagProvider extends Lambda<Boolean> implements Function0<Boolean> {
        SettingFlagProvider() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            // A missing extra reads as false, which selects the today tab.
            return MainActivity.this.getIntent().getBooleanExtra("isNavigatedToSetting", false);
        }
    }

    /**
     * These static accessors let NavigationListener, a separate class, read and write this private
     * field and call the private showFragment.
     */
    public static final int getSelectedTabId(MainActivity activity) {
        return activity.selectedTabId;
    }

    public static final void setSelectedTabId(MainActivity activity, int selectedTabId) {
        activity.selectedTabId = selectedTabId;
    }

    public static final void showFragmentOf(MainActivity activity, Fragment fragment) {
        activity.showFragment(fragment);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When the flag is true, the menu fragment opens with the flag passed through, and the
        // menu item is checked instead of today.
        if (isNavigatedToSetting()) {
            showFragment(MenuFragment.Companion.newInstance(isNavigatedToSetting()));
            BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bnvTab);
            Intrinsics.checkExpressionValueIsNotNull((Object) bottomNavigationView, "bnvTab");
            // The item is selected before the listener is attached at the end of onCreate, so this
            // selection triggers no second fragment replace.
            bottomNavigationView.setSelectedItemId(R.id.tabMenu);
            this.selectedTabId = R.id.tabMenu;
        } else {
            showFragment(new TodayFragment());
            BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bnvTab);
            Intrinsics.checkExpressionValueIsNotNull((Object) bottomNavigationView, "bnvTab");
            bottomNavigationView.setSelectedItemId(R.id.tabToday);
            this.selectedTabId = R.id.tabToday;
        }
        // Checked items are black, unchecked items gray
        ColorStateList colorStateListNavigation = new ColorStateList(new int[][]{new int[]{16842912}, new int[]{-16842912}}, new int[]{-16777216, -7829368});
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bnvTab);
        bottomNavigationView.setItemTextColor(colorStateListNavigation);
        bottomNavigationView.setItemIconTintList(colorStateListNavigation);
        // A null result, such as when nothing is stored, is treated the same as a non-beta user.
        UserSettingResponse userSetting = SessionStorageKt.loadUserSetting(this);
        // The class tab is only kept when the stored user setting enables it
        if (userSetting == null || !userSetting.isBetaUser) {
            BottomNavigationView tabView = (BottomNavigationView) findCachedView(R.id.bnvTab);
            Intrinsics.checkExpressionValueIsNotNull((Object) tabView, "bnvTab");
            // The class tab is never the initial selection here, so removing it does not change
            // which item is checked.
            tabView.getMenu().removeItem(R.id.tabClass);
        }
        ((BottomNavigationView) findCachedView(R.id.bnvTab)).setOnNavigationItemSelectedListener(new NavigationListener(this));
    }

    private final void showFragment(Fragment fragment) {
        // replace drops whatever fragment is in flContainer; commit is asynchronous, so the new
        // fragment appears once the transaction runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
    }

    private final boolean isNavigatedToSetting() {
        return ((Boolean) this.isNavigatedToSettingLazy.getValue()).booleanValue();
    }

    public final View findCachedView(int i) {
        // The cache is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result from findViewById is stored, but it reads back as a miss, so the next call
        // looks it up again.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
