package android.support.v7.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for {@code android.support.v7.widget.CardView} (cardview-v7 27/28): a FrameLayout on a
 * rounded-rectangle background, as the real class does it on API 21+ (background drawable, outline
 * clipping and view elevation; no compat padding).
 *
 * <p>No XML attributes are read: the card starts white (#424242 on a dark theme, as the real class)
 * with a 2dp corner radius and 2dp elevation, and has no padding. As in the real class,
 * {@code setPadding} does nothing.
 */
public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ColorStateList backgroundColor;
        {
            TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            int themeColorBackground = a.getColor(0, 0);
            a.recycle();
            float[] hsv = new float[3];
            Color.colorToHSV(themeColorBackground, hsv);
            backgroundColor = ColorStateList.valueOf(hsv[2] > 0.5f ? 0xFFFFFFFF : 0xFF424242);
        }
        float radius = 2 * density;
        float elevation = 2 * density;

        mBackground.setShape(GradientDrawable.RECTANGLE);
        setCardBackgroundColor(backgroundColor);
        setRadius(radius);
        setBackground(mBackground);
        setClipToOutline(true);
        setElevation(elevation);
        super.setPadding(0, 0, 0, 0);
    }

    /** Does nothing, as in the real CardView. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    /** Does nothing, as in the real CardView. */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    public void setCardBackgroundColor(int color) {
        setCardBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        mBackground.setColor(color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color);
        invalidate();
    }

    public void setRadius(float radius) {
        mBackground.setCornerRadius(radius);
        invalidateOutline();
        invalidate();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return "android.support.v7.widget.CardView";
    }
}
