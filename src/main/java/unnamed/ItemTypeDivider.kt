/*
 * RecyclerView decoration that draws a divider under a child only when the next laid-out child has
 * the same target view type. It works only over the children currently attached, comparing each
 * with its neighbour. It reserves no offsets, so the divider is drawn over whatever lies below the
 * child's bottom margin.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView

/**
 * Draws a divider between two adjacent items that both have the given view type.
 */
class ItemTypeDivider(
        private val divider: Drawable,
        private val viewType: Int) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        // The divider spans the list's width inside its left and right padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        (0..childCount - 1).forEach { i ->
            val child = parent.getChildAt(i)
            val childViewHolder = parent.getChildViewHolder(child)
            val currentItemViewType = childViewHolder.itemViewType
            // The last attached child has no neighbour to compare with, so no divider is drawn
            // after it.
            if (i + 1 < parent.childCount) {
                val nextChild = parent.getChildAt(i + 1)
                val nextChildViewHolder = parent.getChildViewHolder(nextChild)
                val nextItemViewType = nextChildViewHolder.itemViewType
                if (currentItemViewType == viewType && nextItemViewType == viewType) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts just below the child's bottom margin and is as tall as
                    // the drawable's intrinsic height. For example, bottom 200, margin 8 and
                    // height 2 give bounds from 208 to 210.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }
        canvas.restore()
    }
}
