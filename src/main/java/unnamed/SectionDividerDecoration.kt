/*
 * RecyclerView decoration for grade-record lists that separates consecutive GradeRecordAdapter
 * item rows. getItemOffsets pushes every item-type row down by the divider's intrinsic height.
 * onDraw paints the divider into that gap whenever two attached neighbours are both item rows.
 * Rows of other types get neither the gap nor a divider.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Divider decoration that draws a line between two adjacent section items
 * and reserves room for the divider above every section item.
 */
class SectionDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left = parent.paddingLeft
        // Unlike the left edge, the right edge ignores padding, so the line runs to the list's
        // full width.
        val right = parent.width

        parent.childCount.let { parentChildCount ->
            (0..parentChildCount - 1).forEach { i ->
                val view = parent.getChildAt(i)
                val holder = parent.getChildViewHolder(view)
                val viewType = holder.itemViewType
                // Checks against the attached children only, so the last visible child never draws
                // a divider below itself.
                if (i + 1 < parent.childCount) {
                    val newView = parent.getChildAt(i + 1)
                    val newHolder = parent.getChildViewHolder(newView)
                    val newViewType = newHolder.itemViewType
                    if (viewType == GradeRecordAdapter.itemViewTypeItem && newViewType == GradeRecordAdapter.itemViewTypeItem) {
                        val params = view.layoutParams as RecyclerView.LayoutParams
                        // The divider occupies the band just below this row's bottom margin. That
                        // band is the top offset reserved for the next item row, so the line fills
                        // that gap.
                        val top = view.bottom + params.bottomMargin
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(canvas)
                    }
                }
            }
        }
        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewType = parent.getChildViewHolder(view).itemViewType
        if (viewType == GradeRecordAdapter.itemViewTypeItem) {
            // Every item row gets this space, including the first one after a header. There no
            // divider is drawn, because the row above is not an item row, so the gap stays empty.
            outRect.top = divider.intrinsicHeight
        }
    }
}
