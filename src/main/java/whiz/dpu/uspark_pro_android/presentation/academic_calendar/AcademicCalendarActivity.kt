/*
 * Shows the academic calendar as a scrollable list and keeps it in step with the view model.
 * onCreate sets the title and pull-to-refresh and calls loadCalendars with false. The BaseActivity
 * hooks attach observers for update state, the refresh spinner, errors and the calendar list. Each
 * list emission rebuilds the shared item list, installs a new adapter and scrolls to the current
 * month; a swipe calls loadCalendars with true.
 */
package whiz.dpu.uspark_pro_android.presentation.academic_calendar

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_academic_calendar.*
import unnamed.AcademicCalendar
import unnamed.AcademicCalendarStorage
import unnamed.BaseActivity
import unnamed.CachedItemRepository
import unnamed.CalendarAdapter
import unnamed.CalendarRepository
import unnamed.ErrorDialogs
import unnamed.ScheduleTextUtils
import unnamed.UpdateStateBinder
import whiz.dpu.uspark_pro_android.prd.R

class AcademicCalendarActivity : BaseActivity() {
    private val viewModel by lazy {
        // The provider returns the view model kept for this activity's scope, but the repository
        // is assigned anew on the first access in each activity instance, so it is built with the
        // current activity.
        ViewModelProviders.of(this).get(AcademicCalendarViewModel::class.java).apply {
            calendarRepository = CachedItemRepository(AcademicCalendarStorage(), CalendarRepository(this@AcademicCalendarActivity))
        }
    }

    /**
     * Shared with CalendarListObserver, which empties and refills it on every emission; the
     * adapter is handed this same list.
     */
    private val calendarItems = mutableListOf<CalendarAdapter.Item>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_academic_calendar)

        tvTitle.text = resources.getString(R.string.calendarscreen_calendar).toUpperCase()
        srlCalendar.setOnRefreshListener(RefreshListener(this@AcademicCalendarActivity))

        viewModel.loadCalendars(false)
    }

    override fun initViews() {
        viewModel.state.data.observe(this, Observer {
            UpdateStateBinder.showUpdateState(this@AcademicCalendarActivity.tvLatestUpdated, it)
        })

        // A null value counts as not refreshing.
        viewModel.state.refreshing.observe(this, Observer { this@AcademicCalendarActivity.srlCalendar.isRefreshing = (it == true) })
    }

    override fun setupListeners() {
        val layoutManager = LinearLayoutManager(this@AcademicCalendarActivity)
        viewModel.calendars.observe(this, CalendarListObserver(this@AcademicCalendarActivity, layoutManager))
    }

    override fun loadData() {
        viewModel.error.observe(this, Observer { error -> if (error != null) ErrorDialogs.showError(this@AcademicCalendarActivity, error) })
    }


    private class RefreshListener(private val activity: AcademicCalendarActivity) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // Same call as in onCreate, but with true where onCreate passes false.
            activity.viewModel.loadCalendars(true)
        }
    }

    private class CalendarListObserver(private val activity: AcademicCalendarActivity, private val manager: LinearLayoutManager) : Observer<List<AcademicCalendar>> {
        override fun onChanged(calendars: List<AcademicCalendar>?) {
            if (calendars != null) {
                activity.calendarItems.clear()
                activity.calendarItems.addAll(activity.viewModel.buildListItems(calendars))

                // The "MM" pattern yields "01" to "12" in the default time zone, so month starts
                // between 1 and 12.
                var month = SimpleDateFormat("MM", Locale.getDefault()).format(Date()).toInt()

                // Find the current month, or else the next month of the year that has entries
                var firstItemPosition = -1
                // For example, in October with no October entry, months 10, 11 and 12 are tried in
                // turn. The search stops after December and never wraps to January, so
                // firstItemPosition stays -1 when nothing matches.
                while (firstItemPosition == -1 && month <= 12) {
                    firstItemPosition = activity.calendarItems.indexOfFirst { it is CalendarAdapter.MonthItem && it.month.month == month }
                    month++
                }

                // The adapter's callback passes a value that is formatted as day and month and
                // appended to the upper-cased title, so the header follows what the adapter
                // reports.
                activity.rvCalendar.adapter = CalendarAdapter(activity, activity.calendarItems) {
                    activity.tvTitle.text = "${activity.rvCalendar.resources.getString(R.string.calendarscreen_calendar).toUpperCase()} ${ScheduleTextUtils.toSimpleDayMonthFormat(it)}"
                }
                activity.rvCalendar.layoutManager = manager
                activity.rvCalendar.scrollToPosition(firstItemPosition)
            }
        }
    }
}
