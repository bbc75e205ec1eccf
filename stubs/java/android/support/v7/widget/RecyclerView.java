/*
 * Builds a holder for every adapter position whenever the adapter, the layout manager or the data
 * changes, and keeps each item view as a child. The view and its layout manager share state.
 * measureItems fills mContentSize, layoutItems reads mScrollOffset and mPendingScrollPosition, and
 * scrollByInternal shifts the placed children itself. The library instead scrolls by calling the
 * layout manager's scrollVerticallyBy or scrollHorizontallyBy.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for {@code android.support.v7.widget.RecyclerView} (recyclerview-v7 27/28), the members
 * the app calls plus what they need to work.
 *
 * <p>Behaviour: the list really creates and binds its adapter's items. Whenever both an adapter and
 * a layout manager are set, and on every {@code notify*} of the adapter, it builds one ViewHolder per
 * adapter position (created with {@code onCreateViewHolder(this, getItemViewType(pos))}, bound with
 * {@code onBindViewHolder}) and holds every item view as a child, in adapter order. This happens at
 * once (not in the next layout pass), so item views can be found right after {@code setAdapter}.
 * Holders of the previous pass are reused for items of the same view type and bound again, as the
 * real recycler pool does. {@code notifyItemChanged} rebinds only that item.
 *
 * <p>Differences from the real class: there is no view recycling by scroll position (every item is a
 * child all the time), no item animations, no nested scrolling, no fling and no RTL mirroring. The
 * layout managers lay the children out in a vertical or horizontal stack
 * ({@link LinearLayoutManager}) or a grid ({@link GridLayoutManager}). Item decorations'
 * {@code getItemOffsets} are added around each item and {@code onDraw} runs before the children
 * draw. Scrolling is an offset of the laid out children: touch drags,
 * {@link #scrollBy}, {@link #scrollToPosition} and {@link #canScrollVertically} work.
 */
public class RecyclerView extends ViewGroup {
    private static final String TAG = "RecyclerView";

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final int INVALID_TYPE = -1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    final State mState = new State();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    /**
     * Each view type's queue here has no size limit, unlike the library's pool, which by default
     * keeps at most five holders per type. Every child lands here on each rebuild and is taken
     * back first in, first out.
     */
    private final Map<Integer, ArrayDeque<ViewHolder>> mPool = new HashMap<>();
    private boolean mBuildingItems;

    // scrolling: the offset of the visible window from the start of the content, in the scroll
    // direction of the layout manager
    int mScrollOffset;
    boolean mScrollInitialized;
    int mContentSize;
    int mPendingScrollPosition = NO_POSITION;
    boolean mItemsLaidOut;

    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mLastTouchX;
    private float mLastTouchY;
    private float mDownX;
    private float mDownY;

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        // Unlike the library, this does not read the layoutManager XML attribute, so a layout
        // manager must always be set in code.
        super(context, attrs, defStyle);
        setScrollContainer(true);
        setFocusableInTouchMode(true);
        setWillNotDraw(getOverScrollMode() == View.OVER_SCROLL_NEVER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    // ------------------------------------------------------------------ adapter / layout manager

    public void setAdapter(Adapter adapter) {
        // Unlike the library, this never calls onDetachedFromRecyclerView on the old adapter or
        // onAttachedToRecyclerView on the new one; the adapter here has no such methods.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        recycleAllChildren();
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mScrollInitialized = false;
        mItemsLaidOut = false;
        buildItems();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        recycleAllChildren();
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView: " + layout.mRecyclerView);
            }
            layout.mRecyclerView = this;
        }
        mScrollInitialized = false;
        mItemsLaidOut = false;
        buildItems();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** A size hint of the real class; every item is laid out here anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    // ------------------------------------------------------------------ items

    private void assertNotBuilding() {
        if (mBuildingItems) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
        }
    }

    /** Puts the holders of the current children into the pool and removes the children. */
    private void recycleAllChildren() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        List<ViewHolder> holders = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null) {
                holders.add(holder);
            }
        }
        removeAllViews();
        for (ViewHolder holder : holders) {
            holder.mPosition = NO_POSITION;
            ArrayDeque<ViewHolder> queue = mPool.get(holder.mItemViewType);
            if (queue == null) {
                queue = new ArrayDeque<>();
                mPool.put(holder.mItemViewType, queue);
            }
            queue.addLast(holder);
        }
    }

    /** Creates (or reuses) and binds one holder per adapter position and adds their views. */
    void buildItems() {
        assertNotBuilding();
        recycleAllChildren();
        if (mAdapter != null && mLayout != null) {
            mBuildingItems = true;
            try {
                int count = mAdapter.getItemCount();
                for (int position = 0; position < count; position++) {
                    int type = mAdapter.getItemViewType(position);
                    ArrayDeque<ViewHolder> queue = mPool.get(type);
                    ViewHolder holder = queue == null ? null : queue.pollFirst();
                    if (holder == null) {
                        holder = mAdapter.createViewHolder(this, type);
                    }
                    mAdapter.bindViewHolder(holder, position);
                    addHolderView(holder, position);
                }
            } finally {
                mBuildingItems = false;
            }
        }
        requestLayout();
        invalidate();
    }

    private void addHolderView(ViewHolder holder, int index) {
        View view = holder.itemView;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams rvLayoutParams;
        if (lp == null) {
            rvLayoutParams = (LayoutParams) generateDefaultLayoutParams();
        } else if (!checkLayoutParams(lp)) {
            rvLayoutParams = (LayoutParams) generateLayoutParams(lp);
        } else {
            rvLayoutParams = (LayoutParams) lp;
        }
        rvLayoutParams.mViewHolder = holder;
        rvLayoutParams.mInsetsDirty = true;
        addView(view, index, rvLayoutParams);
    }

    private void rebindRange(int positionStart, int itemCount, Object payload) {
        assertNotBuilding();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        // a change of view type needs a new holder: build everything again
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && holder.mPosition >= positionStart && holder.mPosition < positionStart + itemCount
                    && mAdapter.getItemViewType(holder.mPosition) != holder.mItemViewType) {
                buildItems();
                return;
            }
        }
        mBuildingItems = true;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder != null && holder.mPosition >= positionStart && holder.mPosition < positionStart + itemCount) {
                    ArrayList<Object> payloads = new ArrayList<>();
                    if (payload != null) {
                        payloads.add(payload);
                    }
                    mAdapter.bindViewHolder(holder, holder.mPosition, payloads);
                    ((LayoutParams) holder.itemView.getLayoutParams()).mInsetsDirty = true;
                }
            }
        } finally {
            mBuildingItems = false;
        }
        requestLayout();
        invalidate();
    }

    /**
     * Only full changes and range changes reach the list. Unlike the library, the adapter here has
     * no notifyItemInserted, notifyItemRemoved or notifyItemMoved, and this observer has no
     * matching callbacks.
     */
    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            buildItems();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            rebindRange(positionStart, itemCount, payload);
        }
    }

    static ViewHolder getChildViewHolderInt(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return getChildViewHolderInt(child);
    }

    /**
     * Items are rebuilt at once, so this answers even right after notifyDataSetChanged. The
     * library returns null there until the next layout pass.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Layout and adapter positions are always equal here, because each change is rebuilt or
     * rebound at once. The library can tell them apart while updates are pending.
     */
    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    // ------------------------------------------------------------------ decorations

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (mItemDecorations.isEmpty()) {
            setWillNotDraw(false);
        }
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        invalidateItemDecorations();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        int size = getItemDecorationCount();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index + " is an invalid index for size " + size);
        }
        return mItemDecorations.get(index);
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void removeItemDecorationAt(int index) {
        removeItemDecoration(getItemDecorationAt(index));
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        if (mItemDecorations.isEmpty()) {
            setWillNotDraw(getOverScrollMode() == View.OVER_SCROLL_NEVER);
        }
        invalidateItemDecorations();
    }

    public void invalidateItemDecorations() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
            if (lp instanceof LayoutParams) {
                ((LayoutParams) lp).mInsetsDirty = true;
            }
        }
        requestLayout();
        invalidate();
    }

    /** The sum of all decorations' {@code getItemOffsets} for the child (kept in its LayoutParams). */
    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (!lp.mInsetsDirty) {
            return lp.mDecorInsets;
        }
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration decoration : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            decoration.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        lp.mInsetsDirty = false;
        return insets;
    }

    /** The child's bounds including its decoration insets and margins. */
    public void getDecoratedBoundsWithMargins(View view, Rect outBounds) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        outBounds.set(view.getLeft() - insets.left - lp.leftMargin,
                view.getTop() - insets.top - lp.topMargin,
                view.getRight() + insets.right + lp.rightMargin,
                view.getBottom() + insets.bottom + lp.bottomMargin);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (int i = 0; i < mItemDecorations.size(); i++) {
            mItemDecorations.get(i).onDraw(c, this, mState);
        }
    }

    // ------------------------------------------------------------------ measure / layout

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(
                    LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        mLayout.measureItems(this, widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mLayout.layoutItems(this);
        mItemsLaidOut = true;
    }

    /** Size of the visible window in the scroll direction. */
    int getVisibleMainSize() {
        if (mLayout != null && mLayout.isVertical()) {
            return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        }
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    int getMaxScrollOffset() {
        return Math.max(0, mContentSize - getVisibleMainSize());
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Without a layout manager this still returns WRAP_CONTENT params, unlike the library,
        // which throws IllegalStateException.
        if (mLayout == null) {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return mLayout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Works without a layout manager and never asks one, unlike the library, which passes both
     * generateLayoutParams overloads to the layout manager and throws IllegalStateException when
     * none is set.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return "android.support.v7.widget.RecyclerView";
    }

    // ------------------------------------------------------------------ scrolling

    public void scrollToPosition(int position) {
        if (mLayout == null) {
            Log.e(TAG, "Cannot scroll to position a LayoutManager set. Call setLayoutManager with a non-null argument.");
            return;
        }
        mLayout.scrollToPosition(position);
        awakenScrollBars();
    }

    /** RecyclerView does not scroll to absolute positions (as the real one); use scrollToPosition. */
    @Override
    public void scrollTo(int x, int y) {
        Log.w(TAG, "RecyclerView does not support scrolling to an absolute position. Use scrollToPosition instead");
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            Log.e(TAG, "Cannot scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            return;
        }
        scrollByInternal(mLayout.isVertical() ? y : x);
    }

    /** Moves the visible window by delta pixels (clamped); returns what was really scrolled. */
    int scrollByInternal(int delta) {
        int newOffset = Math.max(0, Math.min(getMaxScrollOffset(), mScrollOffset + delta));
        int consumed = newOffset - mScrollOffset;
        if (consumed == 0) {
            return 0;
        }
        // Unlike the library, no scroll listener hears of this move, and no edge glow is drawn
        // when a drag pushes past either end.
        mScrollOffset = newOffset;
        boolean vertical = mLayout.isVertical();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (vertical) {
                child.offsetTopAndBottom(-consumed);
            } else {
                child.offsetLeftAndRight(-consumed);
            }
        }
        invalidate();
        awakenScrollBars();
        return consumed;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.isVertical() ? mScrollOffset : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return mLayout != null && mLayout.isVertical() ? getVisibleMainSize() : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mLayout != null && mLayout.isVertical() ? Math.max(mContentSize, getVisibleMainSize()) : 0;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return mLayout != null && !mLayout.isVertical() ? mScrollOffset : 0;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return mLayout != null && !mLayout.isVertical() ? getVisibleMainSize() : 0;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mLayout != null && !mLayout.isVertical() ? Math.max(mContentSize, getVisibleMainSize()) : 0;
    }

    /**
     * Only stores the state: unlike the library, this sends no onScrollStateChanged callback and
     * stops no running scroll.
     */
    private void setScrollState(int state) {
        mScrollState = state;
    }

    private boolean canScrollInLayoutDirection(float delta) {
        if (mLayout == null || delta == 0) {
            return false;
        }
        // a drag towards the end (finger moving up/left) scrolls forward
        int direction = delta > 0 ? -1 : 1;
        return mLayout.isVertical() ? canScrollVertically(direction) : canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastTouchX = e.getX();
                mDownY = mLastTouchY = e.getY();
                setScrollState(SCROLL_STATE_IDLE);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float d = mLayout.isVertical() ? e.getY() - mDownY : e.getX() - mDownX;
                    if (Math.abs(d) > mTouchSlop && canScrollInLayoutDirection(d)) {
                        mLastTouchX = e.getX();
                        mLastTouchY = e.getY();
                        setScrollState(SCROLL_STATE_DRAGGING);
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLayout == null) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastTouchX = e.getX();
                mDownY = mLastTouchY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float d = mLayout.isVertical() ? e.getY() - mDownY : e.getX() - mDownX;
                    if (Math.abs(d) > mTouchSlop && canScrollInLayoutDirection(d)) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        return true;
                    }
                }
                // If the drag starts in this method, mLastTouchX and mLastTouchY still hold the
                // down point. The first scroll then covers the whole move, touch slop included,
                // while the library takes the slop off that first step.
                int dx = (int) (mLastTouchX - e.getX());
                int dy = (int) (mLastTouchY - e.getY());
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                scrollBy(dx, dy);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // ================================================================== nested types

    /** Observer of an adapter's notify* calls, as the real {@code RecyclerView.AdapterDataObserver}. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }
    }

    /** The adapter: makes and binds the item views. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            bindViewHolder(holder, position, new ArrayList<Object>());
        }

        final void bindViewHolder(VH holder, int position, List<Object> payloads) {
            holder.mPosition = position;
            onBindViewHolder(holder, position, payloads);
        }

        /**
         * Unlike the library's observable, neither this method nor unregisterAdapterDataObserver
         * checks for null. The library throws IllegalArgumentException for a null observer.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (mObservers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            if (!mObservers.remove(observer)) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

    }

    /** Holds one item view and its place in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        /**
         * This one field is both the adapter and the layout position. Unlike the library, the
         * holder has no getAdapterPosition, getLayoutPosition or getItemId.
         */
        int mPosition = NO_POSITION;
        int mItemViewType = INVALID_TYPE;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

    }

    /** Decorates items: extra space around them and drawing under them. */
    public abstract static class ItemDecoration {
        /**
         * The library's ItemDecoration also has onDrawOver, called after the children draw. It
         * does not exist here, so a decoration can only draw beneath the items.
         */
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** State of the current layout pass (handed to the decorations; nothing is read from it). */
    public static class State {
    }

    /** Layout params of an item view. */
    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        boolean mInsetsDirty = true;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }

    }

    /**
     * Places the items. The base class stacks them vertically; {@link LinearLayoutManager} adds the
     * orientation, reverse layout and stack-from-end; {@link GridLayoutManager} places them in a grid.
     */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract RecyclerView.LayoutParams generateDefaultLayoutParams();

        public boolean canScrollHorizontally() {
            return false;
        }

        /** Whether the items are laid out along the vertical axis. */
        boolean isVertical() {
            return !canScrollHorizontally();
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public View findViewByPosition(int position) {
            if (mRecyclerView == null) {
                return null;
            }
            ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void getDecoratedBoundsWithMargins(View view, Rect outBounds) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            outBounds.set(view.getLeft() - insets.left - lp.leftMargin,
                    view.getTop() - insets.top - lp.topMargin,
                    view.getRight() + insets.right + lp.rightMargin,
                    view.getBottom() + insets.bottom + lp.bottomMargin);
        }

        /** Scrolls so that the item is fully visible (or to its start when the list is not laid out yet). */
        public void scrollToPosition(int position) {
            // This base class does the scroll itself. The library's base
            // LayoutManager.scrollToPosition does nothing, and LinearLayoutManager supplies the
            // behaviour.
            if (mRecyclerView == null) {
                return;
            }
            mRecyclerView.mPendingScrollPosition = position;
            mRecyclerView.requestLayout();
        }

        public static int chooseSize(int spec, int desired, int min) {
            int mode = View.MeasureSpec.getMode(spec);
            int size = View.MeasureSpec.getSize(spec);
            switch (mode) {
                case View.MeasureSpec.EXACTLY:
                    return size;
                case View.MeasureSpec.AT_MOST:
                    return Math.min(size, Math.max(desired, min));
                case View.MeasureSpec.UNSPECIFIED:
                default:
                    return Math.max(desired, min);
            }
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = 0;
            if (canScroll) {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = View.MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    switch (parentMode) {
                        case View.MeasureSpec.AT_MOST:
                        case View.MeasureSpec.EXACTLY:
                            resultSize = size;
                            resultMode = parentMode;
                            break;
                        case View.MeasureSpec.UNSPECIFIED:
                        default:
                            resultSize = 0;
                            resultMode = View.MeasureSpec.UNSPECIFIED;
                            break;
                    }
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    resultSize = 0;
                    resultMode = View.MeasureSpec.UNSPECIFIED;
                }
            } else {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = View.MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resultSize = size;
                    resultMode = parentMode;
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    resultSize = size;
                    if (parentMode == View.MeasureSpec.AT_MOST || parentMode == View.MeasureSpec.EXACTLY) {
                        resultMode = View.MeasureSpec.AT_MOST;
                    } else {
                        resultMode = View.MeasureSpec.UNSPECIFIED;
                    }
                }
            }
            return View.MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }

        // ---- the stand-in's layout hooks (package-private; the real class uses a Recycler instead)

        boolean layoutFromEnd() {
            return false;
        }

        boolean reverseOrder() {
            return false;
        }

        /** Measures every child and sets the RecyclerView's measured size; fills mContentSize. */
        void measureItems(RecyclerView rv, int widthSpec, int heightSpec) {
            measureLinear(rv, widthSpec, heightSpec, isVertical());
        }

        /** Places every measured child, applying the pending scroll position and the scroll offset. */
        void layoutItems(RecyclerView rv) {
            layoutLinear(rv, isVertical());
        }

        final void measureChild(RecyclerView rv, View child, int widthSpec, int heightSpec, boolean vertical, int crossSizeOverride) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = rv.getItemDecorInsetsForChild(child);
            int horizontalUsed = rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int verticalUsed = rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            int widthSize = View.MeasureSpec.getSize(widthSpec);
            int heightSize = View.MeasureSpec.getSize(heightSpec);
            if (crossSizeOverride >= 0) {
                if (vertical) {
                    widthSize = crossSizeOverride + horizontalUsed;
                    widthMode = View.MeasureSpec.EXACTLY;
                } else {
                    heightSize = crossSizeOverride + verticalUsed;
                    heightMode = View.MeasureSpec.EXACTLY;
                }
            }
            int cws = getChildMeasureSpec(widthSize, widthMode, horizontalUsed, lp.width, !vertical);
            int chs = getChildMeasureSpec(heightSize, heightMode, verticalUsed, lp.height, vertical);
            child.measure(cws, chs);
        }

        static int decoratedWidth(View child) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.mDecorInsets.left + lp.mDecorInsets.right;
        }

        static int decoratedHeight(View child) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.mDecorInsets.top + lp.mDecorInsets.bottom;
        }

        private void measureLinear(RecyclerView rv, int widthSpec, int heightSpec, boolean vertical) {
            int crossMode = View.MeasureSpec.getMode(vertical ? widthSpec : heightSpec);
            int content = 0;
            int maxCross = 0;
            int count = rv.getChildCount();
            for (int pass = 0; pass < 2; pass++) {
                content = 0;
                int newMaxCross = 0;
                for (int i = 0; i < count; i++) {
                    View child = rv.getChildAt(i);
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    Rect insets = rv.getItemDecorInsetsForChild(child);
                    int crossOverride = -1;
                    if (pass == 1) {
                        crossOverride = vertical
                                ? maxCross - lp.leftMargin - lp.rightMargin - insets.left - insets.right
                                : maxCross - lp.topMargin - lp.bottomMargin - insets.top - insets.bottom;
                        if ((vertical ? lp.width : lp.height) != ViewGroup.LayoutParams.MATCH_PARENT) {
                            crossOverride = -1;
                        }
                    }
                    measureChild(rv, child, widthSpec, heightSpec, vertical, crossOverride);
                    content += vertical ? decoratedHeight(child) : decoratedWidth(child);
                    newMaxCross = Math.max(newMaxCross, vertical ? decoratedWidth(child) : decoratedHeight(child));
                }
                maxCross = newMaxCross;
                // a second pass gives match_parent children the final cross size when it was not exact
                if (crossMode == View.MeasureSpec.EXACTLY || pass == 1) {
                    break;
                }
                int crossPadding = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
                int crossSize = chooseSize(vertical ? widthSpec : heightSpec, maxCross + crossPadding, 0) - crossPadding;
                maxCross = crossSize;
            }
            rv.mContentSize = content;
            setMeasuredFromContent(rv, widthSpec, heightSpec, vertical, content, maxCross);
        }

        final void setMeasuredFromContent(RecyclerView rv, int widthSpec, int heightSpec, boolean vertical, int content, int maxCross) {
            int horizontalPadding = rv.getPaddingLeft() + rv.getPaddingRight();
            int verticalPadding = rv.getPaddingTop() + rv.getPaddingBottom();
            int desiredWidth = (vertical ? maxCross : content) + horizontalPadding;
            int desiredHeight = (vertical ? content : maxCross) + verticalPadding;
            rv.setMeasuredDimension(
                    chooseSize(widthSpec, desiredWidth, rv.getSuggestedMinimumWidth()),
                    chooseSize(heightSpec, desiredHeight, rv.getSuggestedMinimumHeight()));
        }

        /** Start of each child (index = child index) in content coordinates, along the main axis. */
        private void layoutLinear(RecyclerView rv, boolean vertical) {
            int count = rv.getChildCount();
            int[] starts = new int[count];
            int[] sizes = new int[count];
            int pos = 0;
            for (int k = 0; k < count; k++) {
                int i = reverseOrder() ? count - 1 - k : k;
                View child = rv.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    starts[i] = pos;
                    continue;
                }
                int size = vertical ? decoratedHeight(child) : decoratedWidth(child);
                starts[i] = pos;
                sizes[i] = size;
                pos += size;
            }
            applyScroll(rv, starts, sizes, pos);
            int visible = rv.getVisibleMainSize();
            int anchor = (layoutFromEnd() && pos < visible) ? visible - pos : 0;
            for (int i = 0; i < count; i++) {
                View child = rv.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                Rect insets = lp.mDecorInsets;
                int main = starts[i] + anchor - rv.mScrollOffset;
                int left;
                int top;
                if (vertical) {
                    left = rv.getPaddingLeft() + lp.leftMargin + insets.left;
                    top = rv.getPaddingTop() + main + lp.topMargin + insets.top;
                } else {
                    left = rv.getPaddingLeft() + main + lp.leftMargin + insets.left;
                    top = rv.getPaddingTop() + lp.topMargin + insets.top;
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }

        /**
         * Sets rv.mScrollOffset for this layout pass: the first pass starts at the start (or the end
         * when laying out from the end); a pending scrollToPosition brings its item into view; the
         * offset is always clamped to the content.
         */
        final void applyScroll(RecyclerView rv, int[] starts, int[] sizes, int content) {
            rv.mContentSize = content;
            int visible = rv.getVisibleMainSize();
            int max = Math.max(0, content - visible);
            if (!rv.mScrollInitialized) {
                rv.mScrollOffset = layoutFromEnd() ? max : 0;
                rv.mScrollInitialized = true;
            }
            int position = rv.mPendingScrollPosition;
            if (position != NO_POSITION) {
                rv.mPendingScrollPosition = NO_POSITION;
                View target = findViewByPosition(position);
                int index = target == null ? -1 : rv.indexOfChild(target);
                if (index >= 0 && index < starts.length) {
                    int itemStart = starts[index];
                    int itemEnd = itemStart + sizes[index];
                    if (!rv.mItemsLaidOut || itemStart < rv.mScrollOffset || sizes[index] > visible) {
                        rv.mScrollOffset = itemStart;
                    } else if (itemEnd > rv.mScrollOffset + visible) {
                        rv.mScrollOffset = itemEnd - visible;
                    }
                }
            }
            rv.mScrollOffset = Math.max(0, Math.min(max, rv.mScrollOffset));
        }
    }
}
