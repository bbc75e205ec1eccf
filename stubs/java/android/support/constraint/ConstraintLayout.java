package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for {@code android.support.constraint.ConstraintLayout} (constraint-layout 1.x).
 *
 * <p>A plain container, NOT a constraint solver: the {@code layout_constraint*} attributes are
 * ignored and the children are laid out like a vertical LinearLayout without weights: one below the
 * other in child order, each at the left padding plus its left margin, with its margins around it.
 * A size of 0dp (MATCH_CONSTRAINT) is taken as "fill": a 0dp width fills the width, and the 0dp
 * heights share the height that the other children leave (they wrap their content when the height
 * is unbounded). The layouts of this app are written for this behaviour.
 */
public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int count = getChildCount();
        int used = 0;
        int maxWidth = 0;
        int fillCount = 0;
        int childState = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int marginsV = lp.topMargin + lp.bottomMargin;
            if (lp.height == LayoutParams.MATCH_CONSTRAINT && heightMode != MeasureSpec.UNSPECIFIED) {
                fillCount++;
                used += marginsV;
                continue;
            }
            measureStacked(child, lp, widthMeasureSpec, heightMeasureSpec, used, -1);
            used += child.getMeasuredHeight() + marginsV;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            childState = combineMeasuredStates(childState, child.getMeasuredState());
        }
        if (fillCount > 0) {
            int available = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - paddingV - used);
            int share = available / fillCount;
            int remainder = available - share * fillCount;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.height != LayoutParams.MATCH_CONSTRAINT) {
                    continue;
                }
                // Leftover pixels go one each to the first fill children: 10 px shared by 3
                // children gives 4, 3 and 3.
                int height = share + (remainder-- > 0 ? 1 : 0);
                measureStacked(child, lp, widthMeasureSpec, heightMeasureSpec, used, height);
                used += child.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }
        int width = Math.max(maxWidth + paddingH, getSuggestedMinimumWidth());
        int height = Math.max(used + paddingV, getSuggestedMinimumHeight());
        int measuredWidth = resolveSizeAndState(width, widthMeasureSpec, childState);
        int measuredHeight = resolveSizeAndState(height, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);
        setMeasuredDimension(measuredWidth, measuredHeight);

        // children that fill the width get the final width when it was not given exactly
        if (widthMode != MeasureSpec.EXACTLY) {
            int exactWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.width == LayoutParams.MATCH_PARENT || lp.width == LayoutParams.MATCH_CONSTRAINT) {
                    int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0,
                            getMeasuredWidth() - paddingH - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
                    child.measure(childWidth, MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
            }
        }
    }

    private void measureStacked(View child, LayoutParams lp, int widthMeasureSpec, int heightMeasureSpec, int heightUsed, int exactHeight) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int childWidthDimension = lp.width == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.MATCH_PARENT : lp.width;
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingH + lp.leftMargin + lp.rightMargin, childWidthDimension);
        int childHeightSpec;
        if (exactHeight >= 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(exactHeight, MeasureSpec.EXACTLY);
        } else {
            int childHeightDimension = lp.height == LayoutParams.MATCH_CONSTRAINT ? LayoutParams.WRAP_CONTENT : lp.height;
            childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingV + lp.topMargin + lp.bottomMargin + heightUsed, childHeightDimension);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int y = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Children are always placed from the left padding, so the gravity, bias, right-side
            // and RTL placement that the library's constraints give are not applied.
            int childLeft = getPaddingLeft() + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            y = childTop + child.getMeasuredHeight() + lp.bottomMargin;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /** Layout params of a child; the constraint attributes are not read (see the class comment). */
    public static class LayoutParams extends MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;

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
    }
}
