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

class ClassScheduleDetailView2(context: Context) : LinearLayout(context) {

    init {
        View.inflate(context, AppResources2.Layout2.view_class_schedule_detail, this)
    }

    fun bindDetail(detail: EnrollmentClassDetail, hideDivider: Boolean) {
        // The same drawable instance is tinted, so the bar takes this entry's color. A colorCode
        // that can't be parsed throws here and the bind stops.
        ContextCompat.getDrawable(context, AppResources2.Drawable2.bg_class_schedule_detail_vertical_bar)!!.let { drawable ->
            DrawableCompat.setTint(drawable, Color.parseColor(detail.colorCode))
            findViewById<TextView>(AppResources2.Id.tvVerticalBar).background = drawable
        }

        findViewById<TextView>(AppResources2.Id.tvStartTime).text = ScheduleTextUtils.formatTimeOfDay(detail.startTime)
        findViewById<TextView>(AppResources2.Id.tvEndTime).text = ScheduleTextUtils.formatTimeOfDay(detail.endTime)
        findViewById<TextView>(AppResources2.Id.tvCourseCode).text = detail.courseCode
        findViewById<TextView>(AppResources2.Id.tvSectionNumber).text = resources.getString(AppResources2.String.class_schedule_detail_section, detail.sectionNumber)
        // The English name is passed both first and last, and the result is uppercased in the
        // device locale.
        findViewById<TextView>(AppResources2.Id.tvCourseName).text = CourseNameFormatter.format(detail.courseNameEn, detail.courseNameTh, detail.courseNameEn).uppercase(Locale.getDefault())
        findViewById<TextView>(AppResources2.Id.tvRoom).apply {
            text = detail.room
            visibility = if (detail.room.isBlank()) GONE else VISIBLE
        }
        findViewById<TextView>(AppResources2.Id.tvInstructor).apply {
            text = CourseNameFormatter.format(detail.instructorNameEn, detail.instructorNameTh, detail.instructorNameEn, false).uppercase(Locale.getDefault())
            val params = layoutParams as ConstraintLayout.LayoutParams
            // With no room shown, the instructor moves to the start edge. The margin is never set
            // back when a row with a room is bound again, so a reused view keeps the zero margin.
            if (detail.room.isBlank()) {
                params.marginStart = 0
            }
        }
        findViewById<TextView>(AppResources2.Id.tvRemark).apply {
            text = detail.remark
            visibility = if (detail.remark.isBlank()) GONE else VISIBLE
        }
        // The caller hides the divider, usually on the last entry of a list.
        findViewById<TextView>(AppResources2.Id.tvDivider).visibility = if (hideDivider) GONE else VISIBLE
    }
}
