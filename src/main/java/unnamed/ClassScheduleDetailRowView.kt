/*
 * Displays one enrolled class as a row: the init block inflates the row layout into this
 * LinearLayout, and bindDetail then fills its views from an EnrollmentClassDetail. bindDetail
 * tints the side bar, writes the times, course text, room, instructor and remark, and hides blank
 * parts. Callers choose whether the divider under the row is shown.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale

class ClassScheduleDetailRowView(context: Context) : LinearLayout(context) {

    init {
        // The layout is attached to this view as parent, so the findViewById calls in bindDetail
        // find its children.
        View.inflate(context, R.layout.view_class_schedule_detail, this)
    }

    fun bindDetail(detail: EnrollmentClassDetail, hideDivider: Boolean) {
        // The drawable is mutated before it is tinted, so the bar takes this entry's color and the
        // other rows keep theirs. A colorCode that can't be parsed throws here and the bind stops.
        ContextCompat.getDrawable(context, R.drawable.bg_class_schedule_detail_vertical_bar)!!.mutate().let { drawable ->
            DrawableCompat.setTint(drawable, Color.parseColor(detail.colorCode))
            findViewById<TextView>(R.id.tvVerticalBar).background = drawable
        }

        findViewById<TextView>(R.id.tvStartTime).text = ScheduleTextUtils.formatTimeOfDay(detail.startTime)
        findViewById<TextView>(R.id.tvEndTime).text = ScheduleTextUtils.formatTimeOfDay(detail.endTime)
        findViewById<TextView>(R.id.tvCourseCode).text = detail.courseCode
        // The section number is put into the string resource's format argument rather than shown
        // as is.
        findViewById<TextView>(R.id.tvSectionNumber).text = resources.getString(R.string.class_schedule_detail_section, detail.sectionNumber)
        // The result is uppercased in the device locale.
        findViewById<TextView>(R.id.tvCourseName).text = CourseNameFormatter.format(detail.courseNameEn, detail.courseNameTh, detail.courseNameCn).uppercase(Locale.getDefault())
        findViewById<TextView>(R.id.tvRoom).apply {
            text = detail.room
            // A blank room means whitespace only or empty, and then the room view takes no space
            // at all.
            visibility = if (detail.room.isBlank()) GONE else VISIBLE
        }
        findViewById<TextView>(R.id.tvInstructor).apply {
            text = CourseNameFormatter.format(detail.instructorNameEn, detail.instructorNameTh, detail.instructorNameEn, false).uppercase(Locale.getDefault())
            val params = layoutParams as ConstraintLayout.LayoutParams
            // With the room gone, the instructor's start margin is set to 0. Nothing in this
            // method sets that margin back.
            if (detail.room.isBlank()) {
                params.marginStart = 0
            }
        }
        findViewById<TextView>(R.id.tvRemark).apply {
            text = detail.remark
            visibility = if (detail.remark.isBlank()) GONE else VISIBLE
        }
        // Callers pass true for a row that should not draw a divider under it.
        findViewById<TextView>(R.id.tvDivider).visibility = if (hideDivider) GONE else VISIBLE
    }
}
