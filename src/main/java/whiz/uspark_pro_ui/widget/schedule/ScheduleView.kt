/*
 * Draws a semester timetable as a column of rows: one header row of time labels, then one row for
 * each day name in a string resource. setSchedule turns each class meeting of each course into a
 * slot carrying that course's color. It then hands the slots to renderRows, which clears and
 * rebuilds the whole row container on every call. When a selected day above zero is given, only
 * that day's slots keep their course colors. Child views come from a cache keyed by id, filled on
 * first use.
 */
package whiz.uspark_pro_ui.widget.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import java.util.HashMap
import unnamed.EnrollmentSemester
import unnamed.R
import unnamed.ScheduleDefaults
import unnamed.ScheduleRowView
import unnamed.ScheduleSlot
import unnamed.ScheduleTextUtils

class ScheduleView : LinearLayout {
    /**
     * Filled lazily, and it keeps the row container found on the first render.
     */
    private var viewCache: HashMap<Int, View>? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_schedule, this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.view_schedule, this)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(context, R.layout.view_schedule, this)
    }

    /**
     * selectedDay uses slot day numbering, where 1 is the first day name. A value of zero or below
     * leaves every course color in place.
     */
    fun setSchedule(schedule: EnrollmentSemester, selectedDay: Int) {
        val slots = schedule
                .courses
                .flatMap { course ->
                    course.classSchedules.map {
                        // A course that meets on three days yields three slots sharing one color.
                        ScheduleSlot(it.day, it.startTime, it.endTime, course.colorCode)
                    }
                }

        renderRows(slots, selectedDay)
    }

    private fun renderRows(slots: List<ScheduleSlot>, dayNumber: Int) {
        // Finds the slot with the smallest parsed start and parses its start again. The result is
        // null only when there are no slots.
        val earliestStart = slots
                .minBy { ScheduleTextUtils.parseTimeOfDay(it.startTime) }?.startTime
                ?.let { ScheduleTextUtils.parseTimeOfDay(it) }

        // The header columns depend on whether any slot starts before the cutoff time.
        val days = when {
            earliestStart == null -> ScheduleDefaults.hourLabels()
            // One slot starting before the cutoff switches all rows to the early labels. A slot
            // starting exactly at the cutoff keeps the standard labels.
            earliestStart < ScheduleTextUtils.parseTimeOfDay(ScheduleDefaults.cutoffTime()) -> ScheduleDefaults.earlyHourLabels()
            else -> ScheduleDefaults.hourLabels()
        }.asList()

        // Clearing first makes repeated calls replace the rows instead of appending to them.
        findCachedView<LinearLayout>(R.id.llScheduleRow).removeAllViews()
        findCachedView<LinearLayout>(R.id.llScheduleRow).addView(ScheduleRowView(context).apply {
            // The header has a blank label and no slots. Every row gets the same label list, so
            // the columns line up.
            bindRow(" ", days, emptyArray(), true, true, false)
        })
        if (dayNumber > 0) {
            // Slots on other days fall back to the default color.
            slots.filterNot { it.dayNumber == dayNumber }.forEach {
                // This changes the slot objects in place. setSchedule builds fresh slots on each
                // call, so greyed colors never leak into a later render.
                it.color = ScheduleDefaults.defaultColor()
            }
        }
        slots.groupBy { it.dayNumber }.run {
            val scheduleDays = context.resources.getStringArray(R.array.registration_result_day)
            // Index i draws day number i + 1, so with seven names the rows cover days 1 to 7. A
            // slot whose day falls outside that range is grouped but never drawn.
            scheduleDays.forEachIndexed { index, day ->
                findCachedView<LinearLayout>(R.id.llScheduleRow).addView(ScheduleRowView(context).apply {
                    // A day with no slots still gets a row with an empty array. Only the last day
                    // row is passed true for the final flag.
                    bindRow(day, days,
                            (get(index + 1) ?: emptyList()).map { Triple(it.startTime, it.endTime, it.color) }.toTypedArray(),
                            false,
                            true,
                            index == scheduleDays.size - 1)
                })
            }
        }
    }

    // Looks a child view up once and keeps it by id.
    private fun <T : View> findCachedView(id: Int): T {
        val cache = viewCache ?: hashMapOf<Int, View>().also { viewCache = it }
        // Unchecked cast, so a wrong type for an id fails at the caller. The cached container is
        // reused on every render.
        return (cache[id] ?: findViewById<T>(id).also { cache[id] = it }) as T
    }
}
