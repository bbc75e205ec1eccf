/*
 * Keeps a TabLayout in step with a ViewPager. Tabs are rebuilt from the adapter's page titles,
 * choosing a tab moves the pager, and pager scrolls and page changes move the tab indicator and
 * selection. The constructor creates the listeners and bind registers them on the adapter, pager
 * and tab layout. Adapter data changes rebuild the tabs on a posted runnable, while an adapter
 * swap rebuilds at once. The populating flag mutes tab callbacks during a rebuild, and
 * applyScrollX picks fixed or scrollable mode from measured tab widths.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TabPagerSync {
    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected DataSetObserver adapterObserver;
    /**
     * True only while populateFromAdapter runs, so that selections made during a rebuild do not
     * move the pager.
     */
    protected boolean populating;
    protected TabLayout.c tabSelectedListener;
    /**
     * Extra listener told about user selections after the pager has moved; may be null.
     */
    protected TabLayout.c userTabSelectedListener;
    protected PageChangeRelay pageChangeListener;
    protected ViewPager.e adapterChangeListener;
    protected Runnable updateRunnable;
    protected Runnable gravityRunnable;
    /**
     * Never reset to false by this class. Once set, each rebuild restores scroll through
     * scheduleScrollTo instead of a direct scrollTo.
     */
    protected boolean pendingScroll = false;
    /**
     * Holds a posted scroll runnable until it runs; while it is non-null, further scheduleScrollTo
     * calls are ignored.
     */
    protected Runnable scrollRunnable;


    /**
     * Sets pendingScroll once and schedules a restore of the current scroll position; repeat calls
     * return early.
     */
    public final void requestScrollToSelected() {
        if (pendingScroll) return;
        pendingScroll = true;
        if (pendingScroll) {
            scheduleScrollTo(-1);
        } else if (scrollRunnable != null) {
            tabLayout.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
        }
    }

    public TabPagerSync(TabLayout tabLayout, ViewPager viewPager) {
        // An adapter must already be on the pager. The listeners are created before bind so that
        // they exist when it registers them.
        if (viewPager.getAdapter() == null)
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");

        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                onAdapterDataChanged();
            }
        };

        tabSelectedListener = new TabLayout.c() {
            @Override
            public void a(TabLayout.f tab) {
                TabPagerSync.this.onTabSelected(tab);
            }
        };
        // The relay holds the layout weakly, so the pager's reference to it does not keep the tabs
        // alive.
        pageChangeListener = new PageChangeRelay(tabLayout);

        adapterChangeListener = new ViewPager.e() {
            @Override
            public void a(ViewPager pager,
                          PagerAdapter old, PagerAdapter new_) {
                TabPagerSync.this.onPagerAdapterChanged(pager, old, new_);
            }
        };
        bind(tabLayout, viewPager);

    }

    private static void refreshTabView(TabLayout.f tab) {
        if (tab.f==null)
            tab.a((View)null);
    }

    /**
     * Calls TabLayout's non-public selectTab(tab, boolean) by reflection, looked up once on first
     * use. A missing method fails class initialization with an IllegalStateException as the cause.
     */
    static final class SelectTabInvoker {
        private static final Method selectTabMethod = getDeclaredMethodOrThrow(
                TabLayout.class, "selectTab", TabLayout.f.class, boolean.class);

        private static Method getDeclaredMethodOrThrow(Class<?> c, String methodNmae, Class<?>... parameterTypes) {
            try {
                Method method = c.getDeclaredMethod(methodNmae, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }

        public static void invokeSelectTab(TabLayout tabLayout, TabLayout.f tab, boolean updateIndicator) {
            try {
                selectTabMethod.invoke(tabLayout, tab, updateIndicator);
            } catch (IllegalAccessException e) {
                new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable targetException = e.getTargetException();
                // Unchecked exceptions from selectTab are rethrown unchanged, and checked ones are
                // wrapped.
                if (targetException instanceof RuntimeException) throw (RuntimeException) targetException;
                throw new IllegalStateException(targetException);
            }
        }
    }

    /**
     * Pager listener that forwards scroll offsets and page selections to the tab layout,
     * remembering the last two scroll states.
     */
    public final static class PageChangeRelay implements ViewPager.f {
        private final WeakReference<TabLayout> layoutRef;
        private int previousState;
        private int currentState;

        public PageChangeRelay(TabLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void a(int i) {
            // Keeping the previous state lets a settle that follows a drag be told apart from one
            // that starts from idle.
            previousState = currentState;
            currentState = i;
        }

        @Override
        public void a(int i, float v) {
            final TabLayout tabLayout = layoutRef.get();
            if (tabLayout != null) {
                // Only follow the pager while the user drags or while it settles after a drag
                final boolean updateText = currentState == ViewPager.SCROLL_STATE_DRAGGING ||
                        (currentState == ViewPager.SCROLL_STATE_SETTLING &&
                                previousState == ViewPager.SCROLL_STATE_DRAGGING);
                // For example, a drag and release goes DRAGGING then SETTLING and the offsets are
                // forwarded. A programmatic page change goes IDLE then SETTLING, and its offsets
                // are not forwarded.
                if (updateText) {
                    tabLayout.a(i, v, updateText);
                }
            }
        }

        @Override
        public void b(int i) {
            final TabLayout tabLayout = layoutRef.get();
            // Acts only when the selection differs, passing updateIndicator true only if the pager
            // is idle, meaning no scroll is in progress.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != i) {
                SelectTabInvoker.invokeSelectTab(tabLayout, tabLayout.a(i),currentState == ViewPager.SCROLL_STATE_IDLE);
            }
        }

    }

    /**
     * Removes a posted gravityRunnable, if any, so that it does not run later.
     */
    private void cancelGravityUpdate() {
        if (gravityRunnable != null) {
            tabLayout.removeCallbacks(gravityRunnable);
            gravityRunnable = null;
        }
    }

    /**
     * A negative value means keep the current scroll position. Before the layout has been laid
     * out, the work is posted to run later; otherwise it is applied now. A pending post blocks new
     * requests, so the first target wins.
     */
    private void scheduleScrollTo(int value) {
        if (scrollRunnable != null) return;

        if (value < 0) {
            value = tabLayout.getScrollX();
        }

        if (ViewCompat.isLaidOut(tabLayout)) {
            applyScrollX(tabLayout, value);
        } else {
            final int target = value;
            scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    // Cleared first so that later requests are accepted again.
                    scrollRunnable = null;
                    applyScrollX(tabLayout, target);
                }
            };
            tabLayout.post(scrollRunnable);
        }
    }

    private static TabLayout.f createTab(TabLayout tabLayout, PagerAdapter adapter, int position) {
        TabLayout.f tab = tabLayout.a();
        CharSequence title = adapter.getPageTitle(position);
        tab.a(title);
        return tab;
    }

    /**
     * Tabs are populated before the tab-selected listener is attached, so the initial rebuild's
     * selection is not fed back to the pager.
     */
    private void bind(TabLayout tabLayout, ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        populateFromAdapter(tabLayout, viewPager.getAdapter(), viewPager.getCurrentItem());
        viewPager.getAdapter().registerDataSetObserver(adapterObserver);
        viewPager.a(pageChangeListener);
        viewPager.a(adapterChangeListener);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Coalesces bursts of notifications: any queued rebuild is removed and one fresh rebuild is
     * posted, which reads the adapter and current item only when it runs.
     */
    protected final void onAdapterDataChanged() {
        cancelGravityUpdate();

        if (updateRunnable != null) {
            tabLayout.removeCallbacks(updateRunnable);
            updateRunnable = null;
        }

        if (updateRunnable == null) {
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    populateFromAdapter(tabLayout, viewPager.getAdapter(),
                            viewPager.getCurrentItem());
                }
            };
        }

        tabLayout.post(updateRunnable);
    }

    /**
     * Ignored while populating. Otherwise it moves the pager, cancels any posted gravity update,
     * then notifies userTabSelectedListener if one is set.
     */
    protected final void onTabSelected(TabLayout.f tab) {
        if (populating) return;

        viewPager.setCurrentItem(tab.e);
        cancelGravityUpdate();

        if (userTabSelectedListener != null) {
            userTabSelectedListener.a(tab);
        }
    }

    /**
     * Reacts only to the pager this object is bound to. It moves the data observer from the old
     * adapter to the new one and rebuilds at once; with a null new adapter no tabs are added.
     */
    protected final void onPagerAdapterChanged(
            ViewPager pager, PagerAdapter old, PagerAdapter new_) {
        if (viewPager == pager) {
            if (old != null) old.unregisterDataSetObserver(adapterObserver);
            if (new_ != null) new_.registerDataSetObserver(adapterObserver);

            populateFromAdapter(tabLayout, new_, viewPager.getCurrentItem());
        }
    }

    /**
     * Keeps the scroll offset from before the rebuild, adds one tab per adapter page titled by
     * getPageTitle, then restores that offset. populating stays true for the whole call and is
     * reset in finally even if the adapter throws.
     */
    protected final void populateFromAdapter(
            TabLayout tabLayout, PagerAdapter adapter, int curItem) {
        try {
            populating = true;

            final int selectedTabPosition = tabLayout.getSelectedTabPosition();

            int scrollX = tabLayout.getScrollX();

            tabLayout.b();

            if (adapter != null) {
                int adapterCount = adapter.getCount();
                for (int i = 0; i < adapterCount; i++) {
                    TabLayout.f tab = createTab(tabLayout, adapter, i );
                    tabLayout.a(tab, false);
                    refreshTabView(tab);
                }
                // curItem is clamped to the last page. For example, 5 with 3 pages gives 2, while
                // an empty adapter gives -1 and the step is skipped.
                int setCurIdx = Math.min(curItem,adapterCount - 1);
                if (setCurIdx >= 0)
                    tabLayout.a(setCurIdx).a();
            }

            // With pendingScroll set, the offset goes through scheduleScrollTo, which also
            // re-chooses the tab mode. Otherwise the offset is restored only in scrollable mode.
            if (pendingScroll) {
                scheduleScrollTo(scrollX);
            } else {
                if (tabLayout.getTabMode() == TabLayout.MODE_SCROLLABLE) {
                    tabLayout.scrollTo(scrollX, 0);
                }
            }
        } finally {
            populating = false;
        }
    }

    /**
     * The first child must be a LinearLayout. Each child is measured at content height with an
     * unspecified width. Fixed mode is chosen only if the widths sum below the content width and
     * the widest is below an equal share. For example, width 600 and tabs of 150, 180 and 190 sum
     * to 520 with the widest under 200, giving FIXED; a 210 tab in place of 190 gives SCROLLABLE.
     * No children also gives FIXED.
     */
    private static int computeTabMode(TabLayout tabLayout) {
        final LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
        int childCount = layout.getChildCount();
        View child;
        int maxWidth = 0;
        int sumWidth = 0;
        int w = tabLayout.getMeasuredWidth() - tabLayout.getPaddingLeft() - tabLayout.getPaddingRight();
        int h = tabLayout.getMeasuredHeight() - tabLayout.getPaddingTop() - tabLayout.getPaddingBottom();
        if (childCount == 0)
            return TabLayout.MODE_FIXED;
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            child = layout.getChildAt(i);
            child.measure(0,childHeightSpec);
            int width = child.getMeasuredWidth();
            sumWidth += width;
            maxWidth = Math.max(maxWidth, width);
        }
        return sumWidth < w && maxWidth < (w / childCount) ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE;

    }

    /**
     * Measures with scrollable, centered settings, then applies the result. A fixed result sets
     * fill gravity and fixed mode. A scrollable result centers the first child; if the layout was
     * already scrollable the offset is restored now, and otherwise a gravityRunnable is posted
     * instead.
     */
    protected final void applyScrollX(TabLayout tabLayout, int scrollX) {
        // The mode in effect before this call decides the scroll path below.
        final int tabMode = tabLayout.getTabMode();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        int calcTabMode = computeTabMode(tabLayout);
        cancelGravityUpdate();
        if (calcTabMode == TabLayout.MODE_FIXED) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            if (tabMode == TabLayout.MODE_SCROLLABLE) {
                tabLayout.scrollTo(scrollX,0);
            } else {
                gravityRunnable = new Runnable() {
                    public void run() {
                        gravityRunnable = null;
                        TabPagerSync.this.tabLayout.a(TabPagerSync.this.tabLayout.getSelectedTabPosition(),0,false);
                    }
                };
                TabPagerSync.this.tabLayout.post(gravityRunnable);
            }
        }
    }
}
