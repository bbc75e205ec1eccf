package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for {@code android.support.v7.widget.LinearLayoutManager} (recyclerview-v7 27/28).
 *
 * <p>Lays the RecyclerView's items out in one vertical or horizontal stack, in adapter order
 * (reversed with {@code reverseLayout}, when the items also stick to the end edge and the list starts
 * scrolled to the end). All items are children at all
 * times (see {@link RecyclerView}); RTL mirroring of horizontal lists is not done.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation = VERTICAL;
    private boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public void setReverseLayout(boolean reverseLayout) {
        if (reverseLayout != mReverseLayout) {
            mReverseLayout = reverseLayout;
            requestLayout();
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    boolean reverseOrder() {
        return mReverseLayout;
    }

    @Override
    boolean layoutFromEnd() {
        // Equals reverseLayout. The real class uses reverseLayout XOR stackFromEnd, and there is
        // no stackFromEnd here.
        return mReverseLayout;
    }
}
