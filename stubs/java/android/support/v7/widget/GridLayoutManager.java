/*
 * Measures every item of a row twice, first to find the tallest and then again at that size. It
 * caches the cell borders and row sizes from onMeasure, and layoutItems reads them, so
 * measureItems must always run first. The library measures and places only the rows it needs to
 * fill the visible window, through its recycler.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for {@code android.support.v7.widget.GridLayoutManager} (recyclerview-v7 27/28).
 *
 * <p>Lays the items out in rows of {@code spanCount} cells (columns of cells for a horizontal grid),
 * in adapter order. Each item takes one span (there is no SpanSizeLookup); the cells share the
 * available width equally and every item of a row gets the row's height, as the real class measures
 * them. All items are children at all times (see {@link RecyclerView}).
 */
public class GridLayoutManager extends LinearLayoutManager {
    public static final int DEFAULT_SPAN_COUNT = -1;

    int mSpanCount = DEFAULT_SPAN_COUNT;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount == mSpanCount) {
            return;
        }
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    /**
     * Returns plain RecyclerView.LayoutParams, unlike the library, which returns
     * GridLayoutManager.LayoutParams with the same width and height. So no span index or span size
     * is carried on the item.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mOrientation == HORIZONTAL) {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // the cell borders along the cross axis, computed at measure time
    private int[] mBorders = new int[0];
    // main-axis size of each line (row of a vertical grid), computed at measure time
    private int[] mLineSizes = new int[0];

    /** Cell borders: the space is split in spanCount parts, the remainder spread one pixel at a time. */
    private static int[] calculateBorders(int spanCount, int totalSpace) {
        int[] borders = new int[spanCount + 1];
        int sizePerSpan = totalSpace / spanCount;
        int sizePerSpanRemainder = totalSpace % spanCount;
        int consumedPixels = 0;
        int additionalSize = 0;
        for (int i = 1; i <= spanCount; i++) {
            int itemSize = sizePerSpan;
            additionalSize += sizePerSpanRemainder;
            if (additionalSize > 0 && (spanCount - additionalSize) < sizePerSpanRemainder) {
                itemSize += 1;
                additionalSize -= spanCount;
            }
            consumedPixels += itemSize;
            borders[i] = consumedPixels;
        }
        return borders;
    }

    @Override
    void measureItems(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        int count = rv.getChildCount();
        int totalCross;
        if (View.MeasureSpec.getMode(crossSpec) == View.MeasureSpec.UNSPECIFIED) {
            // no size offered: the widest item decides the cell size
            int maxItem = 0;
            for (int i = 0; i < count; i++) {
                View child = rv.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                measureChild(rv, child, widthSpec, heightSpec, vertical, -1);
                maxItem = Math.max(maxItem, vertical ? decoratedWidth(child) : decoratedHeight(child));
            }
            totalCross = maxItem * mSpanCount;
        } else {
            totalCross = Math.max(0, View.MeasureSpec.getSize(crossSpec) - crossPadding);
        }
        mBorders = calculateBorders(mSpanCount, totalCross);
        int lines = (count + mSpanCount - 1) / mSpanCount;
        mLineSizes = new int[lines];
        int content = 0;
        for (int line = 0; line < lines; line++) {
            int maxSize = 0;
            for (int span = 0; span < mSpanCount; span++) {
                int i = line * mSpanCount + span;
                if (i >= count) {
                    break;
                }
                View child = rv.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                measureCell(rv, child, widthSpec, heightSpec, vertical, span, -1);
                maxSize = Math.max(maxSize, vertical ? decoratedHeight(child) : decoratedWidth(child));
            }
            // every item of the line gets the line's size, as in the real class
            for (int span = 0; span < mSpanCount; span++) {
                int i = line * mSpanCount + span;
                if (i >= count) {
                    break;
                }
                View child = rv.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                if ((vertical ? decoratedHeight(child) : decoratedWidth(child)) != maxSize) {
                    measureCell(rv, child, widthSpec, heightSpec, vertical, span, maxSize);
                }
            }
            mLineSizes[line] = maxSize;
            content += maxSize;
        }
        rv.mContentSize = content;
        setMeasuredFromContent(rv, widthSpec, heightSpec, vertical, content, totalCross);
    }

    private void measureCell(RecyclerView rv, View child, int widthSpec, int heightSpec, boolean vertical, int span, int lineSize) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = rv.getItemDecorInsetsForChild(child);
        int horizontalInsets = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
        int verticalInsets = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
        int cellSize = mBorders[span + 1] - mBorders[span];
        int wSpec;
        int hSpec;
        if (vertical) {
            wSpec = getChildMeasureSpec(cellSize, View.MeasureSpec.EXACTLY, horizontalInsets, lp.width, false);
            hSpec = lineSize >= 0
                    ? View.MeasureSpec.makeMeasureSpec(Math.max(0, lineSize - verticalInsets), View.MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec),
                            verticalInsets + rv.getPaddingTop() + rv.getPaddingBottom(), lp.height, true);
        } else {
            hSpec = getChildMeasureSpec(cellSize, View.MeasureSpec.EXACTLY, verticalInsets, lp.height, false);
            wSpec = lineSize >= 0
                    ? View.MeasureSpec.makeMeasureSpec(Math.max(0, lineSize - horizontalInsets), View.MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec),
                            horizontalInsets + rv.getPaddingLeft() + rv.getPaddingRight(), lp.width, true);
        }
        child.measure(wSpec, hSpec);
    }

    @Override
    void layoutItems(RecyclerView rv) {
        boolean vertical = isVertical();
        int count = rv.getChildCount();
        int lines = mLineSizes.length;
        int[] lineStarts = new int[lines];
        int pos = 0;
        for (int k = 0; k < lines; k++) {
            int line = reverseOrder() ? lines - 1 - k : k;
            lineStarts[line] = pos;
            pos += mLineSizes[line];
        }
        int[] starts = new int[count];
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            int line = i / mSpanCount;
            if (line < lines) {
                starts[i] = lineStarts[line];
                sizes[i] = mLineSizes[line];
            }
        }
        applyScroll(rv, starts, sizes, pos);
        int visible = rv.getVisibleMainSize();
        int anchor = (layoutFromEnd() && pos < visible) ? visible - pos : 0;
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE || i / mSpanCount >= lines) {
                continue;
            }
            int span = i % mSpanCount;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int main = starts[i] + anchor - rv.mScrollOffset;
            int left;
            int top;
            if (vertical) {
                left = rv.getPaddingLeft() + mBorders[span] + lp.leftMargin + insets.left;
                top = rv.getPaddingTop() + main + lp.topMargin + insets.top;
            } else {
                left = rv.getPaddingLeft() + main + lp.leftMargin + insets.left;
                top = rv.getPaddingTop() + mBorders[span] + lp.topMargin + insets.top;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
