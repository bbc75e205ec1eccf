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
 * <p>XML attributes (app namespace, read by name): {@code cardBackgroundColor} (default: white, or
 * #424242 on a dark theme, as the real class), {@code cardCornerRadius} (default 2dp),
 * {@code cardElevation} (default 2dp), {@code contentPadding} and {@code contentPaddingLeft/Top/
 * Right/Bottom}. As in the real class, {@code setPadding} does nothing: the padding is the content
 * padding.
 */
public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();
    private ColorStateList mBackgroundColor;
    private float mRadius;
    private int mContentPaddingLeft;
    private int mContentPaddingTop;
    private int mContentPaddingRight;
    private int mContentPaddingBottom;

    public CardView(Context context) {
        this(context, null);
    }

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
        super.setPadding(mContentPaddingLeft, mContentPaddingTop, mContentPaddingRight, mContentPaddingBottom);
    }

    /** Does nothing, as in the real CardView: use {@link #setContentPadding}. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    /** Does nothing, as in the real CardView: use {@link #setContentPadding}. */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        mContentPaddingLeft = left;
        mContentPaddingTop = top;
        mContentPaddingRight = right;
        mContentPaddingBottom = bottom;
        super.setPadding(left, top, right, bottom);
    }

    public int getContentPaddingLeft() {
        return mContentPaddingLeft;
    }

    public int getContentPaddingTop() {
        return mContentPaddingTop;
    }

    public int getContentPaddingRight() {
        return mContentPaddingRight;
    }

    public int getContentPaddingBottom() {
        return mContentPaddingBottom;
    }

    public void setCardBackgroundColor(int color) {
        setCardBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        mBackgroundColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        mBackground.setColor(mBackgroundColor);
        invalidate();
    }

    public ColorStateList getCardBackgroundColor() {
        return mBackgroundColor;
    }

    public void setRadius(float radius) {
        mRadius = radius;
        mBackground.setCornerRadius(radius);
        invalidateOutline();
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return "android.support.v7.widget.CardView";
    }
}
