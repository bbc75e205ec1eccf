/*
 * Holds the shape, stroke, tint and inset settings of a bw button and builds its background
 * drawables from them. createBackground makes a filled shape and a transparent stroked shape with
 * the same corner radius, stacks them in a LayerDrawable inside an InsetDrawable, and passes that,
 * together with a third filled shape and cq.a(rippleColor), to the bx constructor. On API 21 and
 * later, updateBackground hands the result to the button, but only once strokeDrawable is
 * non-null. Below API 21 it only invalidates the button.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

final class MaterialButtonHelper {
  final Paint paint = new Paint(1);
  final Rect rect = new Rect();
  final RectF rectF = new RectF();
  GradientDrawable rippleBackground;
  final bw button;
  ColorStateList rippleColor;
  ColorStateList tintList;
  PorterDuff.Mode tintMode;
  int cornerRadius;
  Drawable rippleInset;
  boolean hasStroke = false;
  GradientDrawable foregroundDrawable;
  GradientDrawable backgroundBackground;
  GradientDrawable backgroundDrawable;
  GradientDrawable strokeDrawable;
  Drawable backgroundInset;
  int strokeWidth;
  ColorStateList strokeColor;
  int insetTop;
  int insetRight;
  int insetLeft;
  int insetBottom;
  static final boolean IS_LOLLIPOP = Build.VERSION.SDK_INT >= 21;

  public MaterialButtonHelper(bw button) {
    this.button = button;
  }

  final InsetDrawable createInsetDrawable(Drawable drawable) {
    return new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
  }

  /**
   * Does nothing while backgroundDrawable is null, for example before createBackground has run.
   * tintMode is passed to hw.a only when it is set.
   */
  final void applyTint() {
    GradientDrawable drawable = this.backgroundDrawable;
    if(drawable != null) {
      hw.a(drawable, this.tintList);
      PorterDuff.Mode mode = this.tintMode;
      if(mode != null) {
        hw.a(drawable, mode);
      }
    }
  }

  @TargetApi(21)
  final Drawable createBackground() {
    // Each call replaces all three GradientDrawable fields with new objects, so earlier references
    // stop being the ones in use.
    this.backgroundDrawable = new GradientDrawable();
    GradientDrawable backgroundColor = this.backgroundDrawable;
    // All three shapes use cornerRadius plus 1.0E-5; for example 8 becomes 8.00001, so their
    // outlines line up.
    backgroundColor.setCornerRadius(((float)this.cornerRadius) + 1.0E-5f);
    // -1 is opaque white as an ARGB int. applyTint is called right after so that it sees the new
    // backgroundDrawable.
    backgroundColor.setColor(-1);
    this.applyTint();
    this.strokeDrawable = new GradientDrawable();
    GradientDrawable strokeDrawable = this.strokeDrawable;
    strokeDrawable.setCornerRadius(((float)this.cornerRadius) + 1.0E-5f);
    // Color 0 makes the stroke layer's interior fully transparent, so above the fill only its
    // outline, drawn with strokeWidth and strokeColor, shows.
    strokeDrawable.setColor(0);
    strokeDrawable.setStroke(this.strokeWidth, this.strokeColor);
    // LayerDrawable draws in array order: the fill first, then the stroke on top. The inset moves
    // both in by the four inset fields.
    InsetDrawable insetDrawable = this.createInsetDrawable(new LayerDrawable(new Drawable[]{this.backgroundDrawable, this.strokeDrawable}));
    this.foregroundDrawable = new GradientDrawable();
    GradientDrawable foregroundDrawable = this.foregroundDrawable;
    foregroundDrawable.setCornerRadius(((float)this.cornerRadius) + 1.0E-5f);
    foregroundDrawable.setColor(-1);
    return new bx(cq.a(this.rippleColor), ((Drawable)insetDrawable), ((Drawable)this.foregroundDrawable));
  }

  final void updateBackground() {
    if(IS_LOLLIPOP) {
      // A new background is built only when strokeDrawable is already non-null.
      if (this.strokeDrawable != null) {
        bw button = this.button;
        button.setInternalBackground(this.createBackground());
      }
    } else {
      this.button.invalidate();
    }
  }
}
