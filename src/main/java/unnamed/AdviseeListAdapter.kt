/*
 * Shows advisees in a RecyclerView, split into batch sections, where each AdviseeItem is either a
 * header row carrying batch text or a student row. getItemViewType picks the row type from whether
 * header is null, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * by the same null test. Taps on a student row or its avatar go back through the two callbacks
 * given to the constructor.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import whiz.dpu.uspark_pro_android.prd.R
import whiz.uspark_pro_ui.widget.profile.FacultyView

class AdviseeListAdapter(private val context: Context,
                         private val items: List<AdviseeItem>,
                         private val onItemClicked: (Student) -> Unit,
                         private val onImageClicked: (ImageView, Student) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header type here is 0, not the 1 used by GradeRecordAdapter, so the two adapters' type numbers are
     * not interchangeable.
     */
    private var headerViewType: Int = 0
    private val itemViewType: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the header value, itemViewType included, gets the student row
        // layout.
        val view: View = if (viewType == headerViewType) {
            LayoutInflater.from(context).inflate(R.layout.view_advisee_list_header, parent, false)
        } else LayoutInflater.from(context).inflate(R.layout.view_advisee_list_item, parent, false)

        return AdviseeViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is created as AdviseeViewHolder, so this cast holds for both row kinds;
        // views are looked up by id on each bind rather than kept in the holder.
        val viewHolder = holder as AdviseeViewHolder
        val item = items[position]
        val view = viewHolder.itemView

        if (item.header == null) {
            // A null header marks a student row, so such an item must carry a non-null advisee or
            // this throws.
            val advisee = item.advisee!!

            val ivProfile: ImageView = view.findViewById(R.id.ivProfile)
            val tvStudentCode: TextView = view.findViewById(R.id.tvStudentCode)
            val tvStudentName: TextView = view.findViewById(R.id.tvStudentName)
            val tvGpa: TextView = view.findViewById(R.id.tvGpa)
            val tvCredit: TextView = view.findViewById(R.id.tvCredit)
            val vFaculty: FacultyView = view.findViewById(R.id.vFaculty)
            val llParent: LinearLayout = view.findViewById(R.id.llParent)

            val gender = GenderKt.parseGender(advisee.gender)
            ImageLoader.loadAvatar(ivProfile, advisee.imageUrl, gender)

            // Listeners are set again on every bind, so a recycled row reports the advisee it now
            // shows and not the one it held before.
            ivProfile.setOnClickListener {
                onImageClicked(ivProfile, advisee)
            }

            tvStudentCode.text = advisee.studentCode
            val studentName = CourseNameFormatter.formatName(advisee.firstNameEn, advisee.lastNameEn, advisee.firstNameEn)
            tvStudentName.text = studentName.toUpperCase()

            tvGpa.text = NumberFormatter.formatAmount(advisee.gpa)
            tvCredit.text = advisee.credit.toString()

            // The Thai and Chinese names are formatted with the extra false argument and
            // uppercased, then handed to the faculty view with the faculty.
            val thai = CourseNameFormatter.formatName(advisee.firstNameTh, advisee.lastNameTh, advisee.firstNameTh, false)
            val cn = CourseNameFormatter.formatName(advisee.firstNameCn, advisee.lastNameCn, advisee.firstNameCn, false)

            vFaculty.bind(advisee.faculty, thai.toUpperCase(), cn.toUpperCase())

            llParent.setOnClickListener {
                onItemClicked(advisee)
            }
        } else {
            val tvBatch: TextView = view.findViewById(R.id.tvBatch)
            tvBatch.text = item.header
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: items [header "Batch A", student] give types 0 then 1, which onCreateViewHolder
        // turns into the header layout and then the student layout.
        return if (items[position].header == null) itemViewType else headerViewType
    }

    class AdviseeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A non-null header makes a section row and advisee is then not read; with a null header,
     * advisee is required.
     */
    data class AdviseeItem(val header: String?, val advisee: Student?)
}
