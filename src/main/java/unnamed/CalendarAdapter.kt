/*
 * Binds one AcademicCalendarBlock per item. The header shows the month name in the default locale
 * and the year from NumberFormatter.toDisplayYear, upper-cased. llDetail is rebuilt with one
 * AcademicCalendarDetail row per entry from buildMonthEntries. Every item must be a MonthItem,
 * since binding casts each one.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The academic calendar by month: each month's bars of consecutive days with one event type (see
 * AcademicCalendarBlock.buildMonthEntries). Tapping a bar hands its first day to onDayClicked.
 */
class CalendarAdapter(private val context: Context,
                      private val items: List<Item>,
                      private val onDayClicked: (Date) -> Unit) : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

    sealed class Item

    class MonthItem(val month: AcademicCalendar) : Item()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(AcademicCalendarBlock(context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val month = (items[position] as MonthItem).month
        val calendar = Calendar.getInstance().apply {
            // clear() zeroes the time fields so the date falls at midnight. Months are 1-based in
            // the data: month.month 3 becomes Calendar index 2, which is March.
            clear()
            set(month.year, month.month - 1, 1)
        }
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text =
                "${SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.time)} ${NumberFormatter.toDisplayYear(month.year)}".toUpperCase()
        val llDetail = holder.itemView.findViewById<LinearLayout>(R.id.llDetail)
        /**
         * Holders are recycled, so rows left from a previously bound month are removed before this
         * month's rows are added.
         */
        llDetail.removeAllViews()
        /**
         * buildMonthEntries receives a copy, so any change it makes leaves calendar untouched.
         */
        AcademicCalendarBlock.buildMonthEntries(month, calendar.clone() as Calendar).forEach { entry ->
            llDetail.addView(AcademicCalendarDetail(context).apply {
                // For an entry on day 10 with span 3, lastDay is 12 and the row shows 10-12; with
                // span 1 it shows just 10.
                val lastDay = entry.day + entry.span - 1
                findViewById<TextView>(R.id.tvDate).text = if (entry.span > 1) "${entry.day}-$lastDay" else "${entry.day}"
                findViewById<TextView>(R.id.tvTitle).apply {
                    text = entry.courseName
                    setTextColor(ScheduleTextUtils.getColor(entry.colorCode))
                }
                // The tap reports the entry's first day at midnight, not the day tapped within a
                // span.
                setOnClickListener {
                    onDayClicked(Calendar.getInstance().apply {
                        clear()
                        set(month.year, month.month - 1, entry.day)
                    }.time)
                }
            })
        }
    }

    override fun getItemCount(): Int = items.size
}
