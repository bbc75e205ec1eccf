/*
 * Inflates the exam-detail layout and fills it from one ExaminationDetail. It shows start and end
 * times, course code, uppercased course name, section and room, and tints the vertical bar with
 * the primary color.
 */
package unnamed

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.view_exam_detail.view.*

class ExamView(context: Context) : LinearLayout(context) {

    init {
        inflateInto(R.layout.view_exam_detail)
    }

    fun bindExam(exam: ExaminationDetail) {
        val emptyRoomText = context.resources.getString(R.string.exam_room_empty_text)
        val primaryColor = ContextCompat.getColor(context, R.color.uPrimary)

        tvStartTime.text = ScheduleTextUtils.formatTimeOfDay(exam.start)
        tvEndTime.text = ScheduleTextUtils.formatTimeOfDay(exam.end)
        tvCourseCode.text = exam.courseCode
        tvCourseName.text = CourseNameFormatter.format(exam.courseNameEn,
                exam.courseNameTh,
                exam.courseNameCn).toUpperCase()
        // The section number is shown wrapped in parentheses beside the course name.
        tvSectionNumber.text = "(" + exam.sectionNumber + ")"
        // A blank or whitespace-only room falls back to the localized placeholder string.
        tvRoom.text = if (exam.room.isBlank()) emptyRoomText else exam.room
        cvVerticalBar.setCardBackgroundColor(primaryColor)
    }
}
