/*
 * Lists an academic record as semester summary rows, each followed by that semester's course rows,
 * built from GradeRecordItem pairs. getItemViewType treats any item without a course as a header,
 * and onCreateViewHolder inflates the header or course layout from that type. onBindViewHolder
 * fills semester fields first and returns, and reaches the course fields only when semester is
 * null. The type numbers live in the companion, and other code reads the course row type through
 * itemViewTypeItem.
 */
package unnamed

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import whiz.dpu.uspark_pro_android.prd.R

class GradeRecordAdapter(private val context: Context,
              private val items: List<GradeRecordItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than headerViewType, which in practice is 2, inflates the course row
        // layout.
        val view: View = if (viewType == headerViewType) {
            LayoutInflater.from(context).inflate(R.layout.view_grade_record_header, parent, false)
        } else
        LayoutInflater.from(context).inflate(R.layout.view_grade_record_item, parent, false)

        return GradeRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GradeRecordViewHolder
        val item = items[position]
        val view = viewHolder.itemView

        // The early return stops a semester row from also running the course block below.
        item.semester.let {semester ->
            if (semester != null) {
                val tvSemester: TextView = view.findViewById(R.id.tvSemester)
                val tvGpa: TextView = view.findViewById(R.id.tvGpa)
                val tvCredit: TextView = view.findViewById(R.id.tvTotalCredits)

                // The semester value goes through ScheduleTextUtils.formatWithDisplayYear before
                // it fills the title string resource.
                val title: String = view.resources.getString(R.string.grade_record_semester_title,
                        ScheduleTextUtils.formatWithDisplayYear(semester.semester))
                tvSemester.text = title
                tvGpa.text = NumberFormatter.formatAmount(semester.gpaSum)

                val creditAmount = semester.creditSum
                // Only a sum above 1 uses the plural string. For example, a sum of 1 shows the
                // singular text and a sum of 2 shows the plural text.
                val creditText = if (creditAmount > 1) {
                    R.string.grade_record_credit_plural
                } else R.string.grade_record_credit_singular
                tvCredit.text = view.resources.getString(creditText, creditAmount)

                return
            }
        }

        item.course.let {course ->
            if (course != null) {
                val tvCode: TextView = view.findViewById(R.id.tvCourseCode)
                val tvName: TextView = view.findViewById(R.id.tvCourseTitle)
                val tvCredit: TextView = view.findViewById(R.id.tvCredit)
                val tvGrade: TextView = view.findViewById(R.id.tvGrade)

                tvCode.text = course.code

                val courseName = CourseNameFormatter.formatName(course.nameEn, course.nameTh, course.nameCn)
                tvName.text = courseName.toUpperCase()
                tvCredit.text = view.resources.getString(R.string.grade_record_header_credit, course.credit)

                // A blank grade shows a dash in the secondary contrast colour, and any other grade
                // shows its letter in the grade colour. Both branches set a colour, so a recycled
                // row never keeps the colour from its last grade.
                if (course.getGrade().isBlank()) {
                    tvGrade.text = "–"
                    tvGrade.setTextColor(ContextCompat.getColor(view.context, R.color.contrastSecondary))
                } else {
                    tvGrade.text = course.getGrade()
                    tvGrade.setTextColor(ContextCompat.getColor(view.context, R.color.gradeLetter))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: [semester, course, course] gives 1, 2, 2. An item with neither field set also
        // counts as a header, and its bind fills nothing.
        return if (items[position].course == null) headerViewType else itemViewType
    }

    class GradeRecordViewHolder(view: View) : RecyclerView.ViewHolder(view)

    data class GradeRecordItem(val semester: AcademicRecordSemester?, val course: AcademicRecordCourse?)

    companion object {
        /**
         * Read-only access to the course row type, 2, for callers outside the adapter.
         */
        val itemViewTypeItem: Int
            get() = itemViewType

        /**
         * Shared by every instance; getItemViewType and onCreateViewHolder both compare against
         * these values.
         */
        private var headerViewType: Int = 1
        private var itemViewType: Int = 2
    }
}
