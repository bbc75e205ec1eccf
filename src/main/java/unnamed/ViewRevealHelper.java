/*
 * Draws a view's content inside a circle for a reveal effect, with an optional outline from
 * borderPaint and an icon centred on the circle. The static strategy chooses the method. Below API
 * 18 the content is cached to a bitmap and painted as a shader-filled circle; on API 18–20 the
 * canvas is clipped to a circular path; from API 21 the content is drawn unclipped. setCircle and
 * the cache methods update the shared state and invalidate the view, and draw reads that state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class ViewRevealHelper {
    // Drawing strategy chosen by API level
    public static int strategy;
    public Paint borderPaint;
    public Drawable drawable;
    /**
     * Supplies the actual drawing and opacity; draw and shouldDrawContent both delegate to it.
     */
    private Content content;
    private View view;
    private Path clipPath;
    private Paint shaderPaint;
    private cc.d circle;
    /**
     * While caching is true, shouldDrawBorder and hasDrawable return false, so neither the border
     * nor the icon ends up in the cached bitmap. cacheReady gates isRevealed under strategy 0.
     */
    private boolean caching;
    private boolean cacheReady;

    static {
        if (Build.VERSION.SDK_INT >= 21) {
            strategy = 2;
        } else {
            int i;
            if (Build.VERSION.SDK_INT >= 18) {
                i = 1;
            } else {
                i = 0;
            }
            strategy = i;
        }
    }

    /**
     * Only strategy 0 uses the cache, and it must run before draw for the reveal to show. If the
     * view has no drawing cache but a non-zero size, it is drawn into a new ARGB_8888 bitmap. With
     * zero width or height no shader is set, yet cacheReady still becomes true.
     */
    public final void buildCache() {
        if (strategy == 0) {
            this.caching = true;
            this.cacheReady = false;
            this.view.buildDrawingCache();
            Bitmap drawingCache = this.view.getDrawingCache();
            if (drawingCache == null && this.view.getWidth() != 0 && this.view.getHeight() != 0) {
                drawingCache = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawingCache);
                this.view.draw(canvas);
            }
            if (drawingCache != null) {
                this.shaderPaint.setShader(new BitmapShader(drawingCache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            this.caching = false;
            this.cacheReady = true;
        }
    }

    public final void clearCache() {
        if (strategy == 0) {
            this.cacheReady = false;
            this.view.destroyDrawingCache();
            this.shaderPaint.setShader((Shader) null);
            this.view.invalidate();
        }
    }

    /**
     * A null argument clears the circle. Otherwise the first call stores new cc.d(newCircle), and
     * later calls pass newCircle to the held object's a method. When di.a(newCircle.c,
     * calculateRadius(newCircle)) is true, the held c becomes Float.MAX_VALUE.
     */
    public final void setCircle(cc.d newCircle) {
        if (newCircle == null) {
            this.circle = null;
        } else {
            cc.d circle = this.circle;
            if (circle == null) {
                this.circle = new cc.d(newCircle);
            } else {
                circle.a(newCircle);
            }
            if (di.a(newCircle.c, calculateRadius(newCircle))) {
                cc.d circle2 = this.circle;
                circle2.c = Float.MAX_VALUE;
            }
        }
        updateClipPath();
    }

    public final cc.d getCircle() {
        if (this.circle == null) {
            return null;
        }
        cc.d result = new cc.d(this.circle);
        // The held c can be Float.MAX_VALUE after setCircle. When result.a() is true, the returned
        // object gets calculateRadius for the current view size instead, and this.circle is left
        // as it was.
        if (result.a()) {
            result.c = calculateRadius(result);
        }
        return result;
    }

    public final void setColor(int color) {
        this.borderPaint.setColor(color);
        this.view.invalidate();
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.view.invalidate();
    }

    private void updateClipPath() {
        // Only strategy 1 uses clipPath, and rewind empties it, so with no circle the path stays
        // empty. The view is invalidated under every strategy.
        if (strategy == 1) {
            this.clipPath.rewind();
            if (this.circle != null) {
                Path path = this.clipPath;
                float f = this.circle.a;
                float f2 = this.circle.b;
                float f3 = this.circle.c;
                Path.Direction direction = Path.Direction.CW;
                path.addCircle(f, f2, f3, direction);
            }
        }
        this.view.invalidate();
    }

    private float calculateRadius(cc.d circle) {
        // The result depends on the circle's a and b fields and on the view's current width and
        // height, so it can change after a layout pass.
        return di.a(circle.a, circle.b, (float) this.view.getWidth(), (float) this.view.getHeight());
    }

    public final void draw(Canvas canvas) {
        if (isRevealed()) {
            switch (strategy) {
                case 0:
                    // Under strategy 0 the cached bitmap, set as the shader, is painted only
                    // inside the circle, with a and b as the centre and c as the radius.
                    canvas.drawCircle(this.circle.a, this.circle.b, this.circle.c, this.shaderPaint);
                    if (shouldDrawBorder()) {
                        canvas.drawCircle(this.circle.a, this.circle.b, this.circle.c, this.borderPaint);
                        break;
                    }
                    break;
                case 1:
                    // The save and restoreToCount pair keeps the circular clip away from drawIcon,
                    // which runs after the switch.
                    int save = canvas.save();
                    canvas.clipPath(this.clipPath);
                    this.content.draw(canvas);
                    if (shouldDrawBorder()) {
                        canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.borderPaint);
                    }
                    canvas.restoreToCount(save);
                    break;
                case 2:
                    this.content.draw(canvas);
                    if (shouldDrawBorder()) {
                        canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.borderPaint);
                        break;
                    }
                    break;
                // strategy is public and static, so only a value outside 0 to 2 assigned elsewhere
                // reaches this branch.
                default:
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Unsupported strategy ");
                    stringBuilder.append(strategy);
                    throw new IllegalStateException(stringBuilder.toString());
            }
        } else {
            this.content.draw(canvas);
            if (shouldDrawBorder()) {
                canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.borderPaint);
            }
        }
        drawIcon(canvas);
    }

    private void drawIcon(Canvas canvas) {
        if (hasDrawable()) {
            Rect bounds = this.drawable.getBounds();
            // Centres the drawable's bounds on the circle centre. For example, 48×48 bounds with a
            // at 100 and b at 60 translate by (76, 36); the translation is then undone.
            float left = this.circle.a - (((float) bounds.width()) / 2.0f);
            float top = this.circle.b - (((float) bounds.height()) / 2.0f);
            canvas.translate(left, top);
            this.drawable.draw(canvas);
            canvas.translate(-left, -top);
        }
    }

    public final boolean shouldDrawContent() {
        return this.content.isOpaque() && !isRevealed();
    }

    private boolean isRevealed() {
        boolean hasCircle;
        // A circle counts only when it is present and its a() is false; under strategy 0 a
        // finished cache is also required.
        if (this.circle != null && !this.circle.a()) {
            hasCircle = true;
        } else {
            hasCircle = false;
        }
        if (strategy == 0) {
            return hasCircle && this.cacheReady;
        } else {
            return hasCircle;
        }
    }

    private boolean shouldDrawBorder() {
        return !this.caching && Color.alpha(this.borderPaint.getColor()) != 0;
    }

    private boolean hasDrawable() {
        return (this.caching || this.drawable == null || this.circle == null) ? false : true;
    }

    public interface Content {
        void draw(Canvas canvas);

        boolean isOpaque();
    }
}
