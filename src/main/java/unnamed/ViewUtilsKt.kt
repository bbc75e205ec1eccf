/*
 * View helpers used across the app: inflating a layout into a ViewGroup, showing the soft keyboard
 * for an EditText, and rendering a view into a BitmapDrawable. The bitmap path first lays the view
 * out at the display's pixel size, then draws it onto a canvas.
 */
@file:JvmName("ViewUtilsKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

fun ViewGroup.inflateInto(layout: Int) {
    // The two-argument inflate attaches the inflated layout to this group, which is why the custom
    // views call it from init.
    LayoutInflater.from(context).inflate(layout, this)
}

fun EditText.showKeyboard() {
    // Focus is requested first, because the input method shows the keyboard for the focused view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

private fun View.drawToBitmap(context: Context): Bitmap {
    val dm = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
    // Replaces the view's layout params with wrap-content LinearLayout params before measuring.
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    measure(dm.widthPixels, dm.heightPixels)
    layout(0, 0, dm.widthPixels, dm.heightPixels)
    buildDrawingCache()
    // The bitmap takes the measured size, not the display size passed to layout.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

fun View.toBitmapDrawable(context: Context): Drawable {
    val bitmap = drawToBitmap(context)
    // Wraps the rendered bitmap with the context's resources, so the drawable scales for the
    // display density.
    return BitmapDrawable(context.resources, bitmap)
}
