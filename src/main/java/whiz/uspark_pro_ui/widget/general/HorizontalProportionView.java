package whiz.uspark_pro_ui.widget.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * A bar split left to right into segments, each as wide as its share of the sum of all shares and
 * filled with its colour.
 */
public final class HorizontalProportionView extends View {
    /**
     * A copy of the caller's list, so later changes to that list do not show until setProportions
     * is called again.
     */
    private final List<Pair<Double, Integer>> proportions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProportionView(Context context) {
        super(context);
    }

    public HorizontalProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalProportionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Each pair is (share, colour); the bar is redrawn. */
    public final void setProportions(List<Pair<Double, Integer>> proportions) {
        this.proportions.clear();
        this.proportions.addAll(proportions);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0.0;
        for (Pair<Double, Integer> proportion : proportions) {
            total += proportion.getFirst();
        }
        // An empty list or a zero sum draws nothing and avoids dividing by zero.
        if (total <= 0.0) {
            return;
        }
        float left = 0f;
        for (Pair<Double, Integer> proportion : proportions) {
            // Example: width 300 and shares 1 and 2 give segments 0 to 100 and 100 to 300. Each
            // segment starts where the previous one ended, so there are no gaps.
            float right = left + (float) (getWidth() * proportion.getFirst() / total);
            paint.setColor(proportion.getSecond());
            canvas.drawRect(left, 0f, right, getHeight(), paint);
            left = right;
        }
    }
}
