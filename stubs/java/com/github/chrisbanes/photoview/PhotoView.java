package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), a zoomable ImageView. Keeps the
 * scale levels and the current scale with the library's checks (minimum &lt; medium &lt; maximum,
 * else IllegalArgumentException; setScale outside [minimum, maximum] throws too), and draws the
 * image fit-centred then scaled by the current scale about the view centre (ScaleType.MATRIX).
 * No touch gestures: pinch, double-tap and fling are not rebuilt.
 */
public class PhotoView extends ImageView {

    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MAX_SCALE = 3.0f;

    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    private float scale = 1.0f;

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        super.setScaleType(ScaleType.MATRIX);
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public float getScale() {
        return scale;
    }

    public void setMinimumScale(float minimumScale) {
        checkZoomLevels(minimumScale, midScale, maxScale);
        minScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        checkZoomLevels(minScale, mediumScale, maxScale);
        midScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        checkZoomLevels(minScale, midScale, maximumScale);
        maxScale = maximumScale;
    }

    /** Zooms to {@code scale} about the view centre. */
    public void setScale(float scale) {
        if (scale < minScale || scale > maxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        this.scale = scale;
        applyMatrix();
    }

    /**
     * PhotoView resets the zoom to 1 for a new image, but this stub keeps the current scale.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** Fit-centre base matrix times the current scale about the view centre. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        float viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || viewW <= 0 || viewH <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        Matrix m = new Matrix();
        if (dw > 0 && dh > 0) {
            float fit = Math.min(viewW / dw, viewH / dh);
            m.setScale(fit, fit);
            m.postTranslate((viewW - dw * fit) / 2f, (viewH - dh * fit) / 2f);
        }
        m.postScale(scale, scale, viewW / 2f, viewH / 2f);
        setImageMatrix(m);
    }

    private static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }
}
