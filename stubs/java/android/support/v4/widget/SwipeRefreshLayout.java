package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for {@code android.support.v4.widget.SwipeRefreshLayout} (support-core-ui 27/28): a
 * ViewGroup holding one child (the target), which fills it.
 *
 * <p>As the real class: {@link #setRefreshing} only shows or hides the spinner and never calls the
 * listener; the user's pull-down gesture does. A drag that starts while the target cannot scroll up
 * and pulls more than 64dp (at half the finger's distance, as the real DRAG_RATE) sets refreshing
 * and calls {@link OnRefreshListener#onRefresh}. Nothing happens while the layout is disabled or
 * already refreshing. Differences: the listener is called at once when the finger is lifted (the
 * real one calls it when the spinner's move animation ends), the spinner is a still circle with an
 * arc drawn over the top centre (no animation, no child view for it), and there is no nested
 * scrolling: the pull is taken from the touch events that reach this layout.
 */
public class SwipeRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = .5f;
    private static final int CIRCLE_DIAMETER_DP = 40;
    private static final int DEFAULT_CIRCLE_TARGET_DP = 64;

    private View mTarget;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private final int mTouchSlop;
    private final float mTotalDragDistance;
    private final float mDensity;
    private float mInitialDownY;
    private float mInitialMotionY;
    private boolean mIsBeingDragged;
    private float mDragOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = context.getResources().getDisplayMetrics().density;
        mTotalDragDistance = DEFAULT_CIRCLE_TARGET_DP * mDensity;
        setWillNotDraw(false);
        setChildrenDrawingOrderEnabled(false);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Shows or hides the refresh indicator; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing != refreshing) {
            mRefreshing = refreshing;
            mDragOffset = 0;
            invalidate();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private void ensureTarget() {
        if (mTarget == null || mTarget.getParent() != this) {
            mTarget = getChildCount() > 0 ? getChildAt(0) : null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (mTarget == null) {
            return;
        }
        mTarget.measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ensureTarget();
        if (mTarget == null) {
            return;
        }
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mTarget.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
    }

    /** Whether the target can still scroll up (then a downward drag scrolls it instead of refreshing). */
    public boolean canChildScrollUp() {
        ensureTarget();
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Reads pointer 0 only; the real layout tracks the active pointer and switches it
                // on ACTION_POINTER_UP, so multi-finger drags can differ.
                startDragging(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private void startDragging(float y) {
        float yDiff = y - mInitialDownY;
        if (yDiff > mTouchSlop && !mIsBeingDragged) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag cut short by setEnabled(false) keeps mDragOffset, so its partial circle stays
        // drawn; the real class resets the spinner there.
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mInitialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                startDragging(ev.getY());
                if (mIsBeingDragged) {
                    float overscrollTop = (ev.getY() - mInitialMotionY) * DRAG_RATE;
                    if (overscrollTop <= 0) {
                        return false;
                    }
                    mDragOffset = overscrollTop;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    float overscrollTop = (ev.getY() - mInitialMotionY) * DRAG_RATE;
                    mIsBeingDragged = false;
                    mDragOffset = 0;
                    if (overscrollTop > mTotalDragDistance) {
                        setRefreshing(true);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        invalidate();
                    }
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mDragOffset = 0;
                invalidate();
                return false;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float progress;
        if (mRefreshing) {
            progress = 1f;
        } else if (mDragOffset > 0) {
            progress = Math.min(1f, mDragOffset / mTotalDragDistance);
        } else {
            return;
        }
        float diameter = CIRCLE_DIAMETER_DP * mDensity;
        float cx = getWidth() / 2f;
        float top = (DEFAULT_CIRCLE_TARGET_DP - CIRCLE_DIAMETER_DP) * mDensity * progress
                + (progress < 1f ? -diameter * (1f - progress) : 0f);
        float cy = top + diameter / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33000000);
        canvas.drawCircle(cx, cy + mDensity, diameter / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, diameter / 2f, mPaint);
        float inset = diameter * 0.25f;
        mArcBounds.set(cx - diameter / 2f + inset, cy - diameter / 2f + inset,
                cx + diameter / 2f - inset, cy + diameter / 2f - inset);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2.5f * mDensity);
        mPaint.setColor(Color.BLACK);
        canvas.drawArc(mArcBounds, -90f, 270f * progress, false, mPaint);
    }
}
