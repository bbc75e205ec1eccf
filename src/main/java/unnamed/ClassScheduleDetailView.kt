/*
 * Renders one block of a class schedule: a title over a vertical list of class rows.
 * bindTitleAndDetails first empties the row container. A blank title switches it to an "other"
 * mode: a fixed uppercased heading with a code, section and name row for each class. Otherwise the
 * caller's title is shown or hidden according to showTitle, and each class becomes a detail row
 * told whether it is last.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ClassScheduleDetailView(context: Context) : LinearLayout(context) {

    init {
        View.inflate(context, R.layout.view_class_schedule_detail_block, this)
    }

    fun bindTitleAndDetails(title: String,
                            classDetails: List<EnrollmentClassDetail>,
                            showTitle: Boolean) {
        // Clearing first lets the same view be rebound without stacking new rows under those from
        // an earlier call.
        findViewById<LinearLayout>(R.id.llDetail).removeAllViews()
        // Blank includes whitespace-only titles. This branch ignores showTitle and does not change
        // the title's visibility.
        if (title.isBlank()) {
            findViewById<TextView>(R.id.tvTitle).text =
                    resources.getString(R.string.class_schedule_detail_other).toUpperCase()
            classDetails.forEach {
                findViewById<LinearLayout>(R.id.llDetail).addView(
                        ClassScheduleDetailOtherView(context).apply {
                            findViewById<TextView>(R.id.tvCourseCode).text = it.courseCode
                            findViewById<TextView>(R.id.tvSection).text =
                                    getResources().getString(
                                            R.string.class_schedule_detail_section,
                                            it.sectionNumber)
                            findViewById<TextView>(R.id.tvCourseName).text =
                                    CourseNameFormatter.format(it.courseNameEn,
                                            it.courseNameTh,
                                            it.courseNameCn)
                        }
                )
            }
            // Returning here keeps the "other" rows from also receiving the standard detail rows
            // below.
            return
        }
        if (showTitle) {
            findViewById<TextView>(R.id.tvTitle).let {
                it.visibility = View.VISIBLE
                it.text = title
            }
        } else {
            findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        }
        classDetails.forEachIndexed { innerIndex, classDetail ->
            findViewById<LinearLayout>(R.id.llDetail).addView(
                    ClassScheduleDetailRowView(context).apply {
                        // With three details, only index 2 (lastIndex) is passed true, which lets
                        // the row style the final entry differently.
                        val isLast = innerIndex == classDetails.lastIndex
                        bindDetail(classDetail, isLast)
                    }
            )
        }
    }
}
