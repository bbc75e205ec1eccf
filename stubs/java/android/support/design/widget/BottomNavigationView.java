package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

/**
 * Stand-in for {@code android.support.design.widget.BottomNavigationView} (design 27/28): a
 * FrameLayout with a 56dp row of item views, one per visible item of its menu.
 *
 * <p>The menu is a real {@link Menu} (the framework's MenuBuilder), inflated from the XML attribute
 * {@code app:menu}, read as the app's declared attr {@code menu} (the id getIdentifier finds).
 * Each item view is a clickable vertical LinearLayout with the item's icon and title, and has the
 * menu item's id as its view id (as the real BottomNavigationItemView). Changing the menu (e.g.
 * {@code getMenu().removeItem(id)}) rebuilds the item views at once.
 *
 * <p>Selecting an item, by a click on its view or by {@link #setSelectedItemId}, works as in the real
 * class: the listener is called, and the item becomes the selected (checked) one unless the listener
 * returns false. The first item is selected at start; when the selected item is removed, the one now
 * at its position (or the last) is. Checked/unchecked colours of titles and icons come from
 * {@link #setItemTextColor} / {@link #setItemIconTintList}; the defaults are the theme's colorPrimary
 * and 54% black. Differences:
 * labels are always shown (no shifting mode), no animation, at most 5 items are not enforced.
 */
public class BottomNavigationView extends FrameLayout {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE_SET = {};

    private final NavigationMenu mMenu;
    private final LinearLayout mMenuView;
    private ColorStateList mItemTextColor;
    private ColorStateList mItemIconTint;
    private OnNavigationItemSelectedListener mSelectedListener;
    private int mSelectedItemId;
    private int mSelectedItemPosition;
    private boolean mUpdatingMenu;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMenu = new NavigationMenu(context);
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        mMenuView.setGravity(Gravity.CENTER);
        int height = dp(56);
        addView(mMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));

        mItemIconTint = createDefaultColorStateList();
        mItemTextColor = createDefaultColorStateList();

        // Only app:menu is read here. The library also applies app:itemIconTint, app:itemTextColor
        // and app:itemBackground from XML; this stub ignores them.
        int menuRes = readMenuResource(context, attrs, defStyleAttr);
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    // ------------------------------------------------------------------ attributes

    /** The {@code app:menu} resource id, read by attribute name (the app's R is out of reach). */
    private static int readMenuResource(Context context, AttributeSet attrs, int defStyleAttr) {
        int attrId = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId}, defStyleAttr, 0);
        int res = a.getResourceId(0, 0);
        a.recycle();
        return res;
    }

    private ColorStateList createDefaultColorStateList() {
        TypedValue value = new TypedValue();
        // The unchecked colour is fixed here, where the library takes it from textColorSecondary.
        // A theme without colorPrimary gets this fixed colour here, where the library gives no
        // default list.
        int primary = 0xFF3F51B5;
        if (getContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            primary = value.resourceId != 0 ? getContext().getColor(value.resourceId) : value.data;
        }
        return new ColorStateList(new int[][]{CHECKED_STATE_SET, EMPTY_STATE_SET}, new int[]{primary, 0x8A000000});
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ menu

    /** The framework MenuBuilder, telling the view about every change of its items. */
    private final class NavigationMenu extends MenuBuilder {
        NavigationMenu(Context context) {
            super(context);
        }

        @Override
        public void onItemsChanged(boolean structureChanged) {
            super.onItemsChanged(structureChanged);
            if (!mUpdatingMenu && mMenuView != null) {
                if (structureChanged) {
                    buildMenuView();
                } else {
                    updateMenuView();
                }
            }
        }
    }

    public Menu getMenu() {
        return mMenu;
    }

    /** Adds the items of the menu resource to the menu and shows them. */
    public void inflateMenu(int resId) {
        mUpdatingMenu = true;
        try {
            new MenuInflater(getContext()).inflate(resId, mMenu);
            for (int i = 0; i < mMenu.size(); i++) {
                mMenu.getItem(i).setCheckable(true);
            }
        } finally {
            mUpdatingMenu = false;
        }
        buildMenuView();
    }

    /** Makes one item view per visible menu item and re-checks the selected item. */
    private void buildMenuView() {
        mMenuView.removeAllViews();
        int size = mMenu.size();
        if (size == 0) {
            mSelectedItemId = 0;
            mSelectedItemPosition = 0;
            return;
        }
        // keep the selected item; when it is gone, select the item now at its position
        int selectedIndex = -1;
        for (int i = 0; i < size; i++) {
            if (mMenu.getItem(i).getItemId() == mSelectedItemId && mSelectedItemId != 0) {
                selectedIndex = i;
            }
        }
        if (selectedIndex < 0) {
            selectedIndex = Math.min(size - 1, mSelectedItemPosition);
        }
        checkItem(mMenu.getItem(selectedIndex));
        for (int i = 0; i < size; i++) {
            final MenuItem item = mMenu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            mMenuView.addView(createItemView(item), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateMenuView();
    }

    private View createItemView(final MenuItem item) {
        Context context = getContext();
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setId(item.getItemId());
        itemView.setClickable(true);
        itemView.setFocusable(true);
        itemView.setTag(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(item);
            }
        });
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = dp(24);
        itemView.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setMaxLines(1);
        title.setEllipsize(android.text.TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        itemView.addView(title, titleParams);
        return itemView;
    }

    /** Refreshes titles, icons, enabled state and checked colours of the item views. */
    private void updateMenuView() {
        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            View itemView = mMenuView.getChildAt(i);
            MenuItem item = (MenuItem) itemView.getTag();
            boolean checked = item.isChecked();
            ImageView icon = (ImageView) ((LinearLayout) itemView).getChildAt(0);
            TextView title = (TextView) ((LinearLayout) itemView).getChildAt(1);
            int[] state = checked ? CHECKED_STATE_SET : EMPTY_STATE_SET;
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = drawable.mutate();
            }
            icon.setImageDrawable(drawable);
            icon.setVisibility(drawable != null ? VISIBLE : GONE);
            if (mItemIconTint != null) {
                // Each item gets one plain colour for its checked state, so pressed or disabled
                // entries of the list are lost. The library applies the whole list.
                icon.setImageTintList(ColorStateList.valueOf(mItemIconTint.getColorForState(state, mItemIconTint.getDefaultColor())));
            } else {
                icon.setImageTintList(null);
            }
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, checked ? 14 : 12);
            if (mItemTextColor != null) {
                title.setTextColor(mItemTextColor.getColorForState(state, mItemTextColor.getDefaultColor()));
            }
            itemView.setEnabled(item.isEnabled());
            itemView.setSelected(checked);
            itemView.setContentDescription(item.getTitle());
        }
    }

    private void checkItem(MenuItem selected) {
        mUpdatingMenu = true;
        try {
            for (int i = 0; i < mMenu.size(); i++) {
                MenuItem item = mMenu.getItem(i);
                item.setChecked(item == selected);
                if (item == selected) {
                    mSelectedItemPosition = i;
                }
            }
        } finally {
            mUpdatingMenu = false;
        }
        mSelectedItemId = selected.getItemId();
    }

    /** What a click on an item does, as the real menu callback: the listener may veto the selection. */
    private void selectItem(MenuItem item) {
        boolean vetoed = mSelectedListener != null && !mSelectedListener.onNavigationItemSelected(item);
        if (!vetoed && mMenu.findItem(item.getItemId()) == item) {
            checkItem(item);
            updateMenuView();
        }
    }

    // ------------------------------------------------------------------ public API

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    /** Selects the item with that id as a click on it would, listener included; unknown ids do nothing. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = mMenu.findItem(itemId);
        if (item != null) {
            selectItem(item);
        }
    }

    public void setItemTextColor(ColorStateList textColor) {
        mItemTextColor = textColor;
        updateMenuView();
    }

    public void setItemIconTintList(ColorStateList tint) {
        mItemIconTint = tint;
        updateMenuView();
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
