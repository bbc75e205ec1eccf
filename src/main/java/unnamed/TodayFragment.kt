/*
 * Builds a "today" screen as a vertical list of widgets, fed by three view-model streams that load
 * in a chain. Today's events load first, and their result decides whether the class schedule or
 * the announcements load next. A loaded schedule then triggers announcements, and arriving
 * announcements rebuild every widget. The last events, schedule and announcement channels are kept
 * in fields, so renderWidgets always redraws from that shared state after emptying the container.
 * A swipe refresh reruns the chain with initialLoadDone set to true, and that flag is passed to
 * the loads the observers start.
 */
package unnamed

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.CardView
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.jetbrains.anko.internals.AnkoInternals

import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.announcement.AnnouncementDetailActivity
import whiz.dpu.uspark_pro_android.presentation.class_schedule.ClassScheduleActivity
import whiz.dpu.uspark_pro_android.presentation.today.TodayViewModel
import whiz.uspark_pro_ui.widget.announcement.AnnouncementLargeBlockView

class TodayFragment : BaseFragment() {

    companion object
    /**
     * Created on first access, and it needs the fragment attached because of activity!!. The
     * repositories are assigned once per fragment instance, since the lazy block runs only once.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(TodayViewModel::class.java).apply {
            val context = this@TodayFragment.activity!!
            eventRepository = CachedItemRepository(AcademicCalendarStorage(), CalendarRepository(context))
            classScheduleRepository = SettingsRepository(InstructorProfileStorage(), InstructorRemote(context))
            announcementRepository = ReferenceRepository(InstructorAnnouncementStorage(), AnnouncementRepository(context))
        }
    }

    private val instructor by lazy {
        activity!!.loadInstructor()
    }
    /**
     * Throws if loadInstructor returned null. Exam dates are matched against this value by plain
     * equality.
     */
    private val today by lazy { instructor!!.currentDate }
    private val weekSchedules = ArrayList<AcademicCalendar>()
    /**
     * Starts as an empty semester and is replaced only when a class schedule arrives. On a break
     * the schedule is never loaded, so renders keep using the previous or empty value.
     */
    private var schedule: EnrollmentSemester = EnrollmentSemester()
    private val announcements: ArrayList<AnnouncementChannel> = arrayListOf()
    /**
     * Stays false until the first swipe refresh, then stays true for the life of this instance.
     */
    private var initialLoadDone = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_today, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<SwipeRefreshLayout>(R.id.srlToday)
                .setOnRefreshListener(RefreshListener(this@TodayFragment))
        view.findViewById<ImageView>(R.id.ivBackground).apply {
            ImageLoader.loadDefaultImage(this)
        }
        loadData()
    }

    private fun loadData() {
        viewModel.loadTodayEvents(initialLoadDone)
    }

    override fun setupViews() {
        listOf(
                viewModel.loadingState.todayEventLoading,
                viewModel.loadingState.classScheduleLoading,
                viewModel.loadingState.announcementLoading
        ).forEach {
            // Each of the three flags writes the same spinner, so the spinner shows whichever
            // value was emitted last among them. A null value counts as not loading.
            it.observe(this, Observer { isLoading ->
                view!!.findViewById<SwipeRefreshLayout>(R.id.srlToday).apply {
                    isRefreshing = isLoading == true
                }
            })
        }
    }

    override fun bindListeners() {
        viewModel.todayEvents.observe(this, Observer { events ->
            events?.let {
                weekSchedules.apply {
                    clear()
                    addAll(it)

                    // True when any event in any term parses to HOLIDAY. In that case the schedule
                    // load is skipped and announcements are requested directly.
                    val isOnBreak =any { term ->
                        return@any term.events.any { event ->
                            TermTypeKt.parseTermType(event.type) == TermType.HOLIDAY
                        }
                    }
                    if (isOnBreak) {
                        viewModel.loadAnnouncements(initialLoadDone)
                    } else {
                        viewModel.loadClassSchedule(initialLoadDone)
                    }
                }
            }
        })

        viewModel.classSchedule.observe(this, Observer {
            it?.let {
                schedule = it
                // Announcements are requested only after a schedule arrives. This keeps the
                // schedule in place before the render that the announcements trigger.
                viewModel.loadAnnouncements(initialLoadDone)
            }
        })

        viewModel.announcements.observe(this, Observer {
            it?.let {
                announcements.apply {
                    clear()
                    addAll(it)

                    // Rendering happens once the announcement list is replaced, so the widgets
                    // reflect the events and schedule stored by the earlier steps.
                    this@TodayFragment.renderWidgets()
                }
            }
        })
    }

    override fun fetchData() {
        viewModel.todayEventCount.observe(this, Observer {
            // Runs on every emission, null included, and always forces the schedule load flag to
            // true.
            viewModel.loadClassSchedule(true)
        })

        viewModel.classScheduleCount.observe(this, Observer {
            this.renderWidgets()
        })
        viewModel.announcementMeta.observe(this, Observer {
            it?.let {
                // A non-null value is shown as an error, and the widgets are still redrawn from
                // whatever state is already held.
                ErrorDialogs.showError(activity, it)
                this@TodayFragment.renderWidgets()
            }
        })
    }

    private fun renderWidgets() {
        val containerView: LinearLayout = view!!.findViewById(R.id.llWidgets)
        // Clearing first keeps repeated renders from stacking duplicate widgets.
        containerView.removeAllViews()

        // Adds one event widget for each event of every term, in list order. Color.parseColor
        // throws IllegalArgumentException if colorCode is not a parsable color string.
        weekSchedules.forEach { term ->
            term.events.forEach { eachDay ->
                view!!.findViewById<LinearLayout>(R.id.llWidgets).addView(CurrentEventWidgetView(activity!!).apply {
                    val title = CourseNameFormatter.format(eachDay.titleEn, eachDay.titleTh, eachDay.titleCn)
                    val color = eachDay.colorCode
                    findViewById<TextView>(R.id.tvTitle).text = title
                    findViewById<CardView>(R.id.cvStatus).setCardBackgroundColor(Color.parseColor(color))
                })
            }
        }

       // Collects the midterm and final exams of courses that have an examination, and checks
       // whether any dated, displayable exam falls on today. For example, a course with a final
       // dated today makes this true even when no midterm is dated today.
       val isDuringExaminationPeriod = schedule.courses.filterNot { it.examination == null }.flatMap { listOfNotNull(it.examination?.midterm, it.examination?.finalExam) }.any { it.date != null && ScheduleKt.isDisplayable(it)  && it.date == today }

        // If there is an exam today, the exam widget is shown. Otherwise the schedule widget is
        // shown when the list is empty, or when the first term has no HOLIDAY and no EXAM events.
        // So a first term holding an EXAM event but no exam dated today shows neither widget.
        // Announcements are always appended last.
        if (isDuringExaminationPeriod) {
            addCurrentDayWidgets()
        } else if (weekSchedules.isNotEmpty() && !weekSchedules[0].events.any { TermTypeKt.parseTermType(it.type) == TermType.HOLIDAY } && !weekSchedules[0].events.any { TermTypeKt.parseTermType(it.type) == TermType.EXAM }) {
            addScheduleWidget()
        } else if (weekSchedules.isEmpty()) {
            addScheduleWidget()
        }
        addAnnouncementWidgets()
    }

    private fun addScheduleWidget() {
        val scheduleView = ClassScheduleWidgetView(activity!!).apply {
            // The trailing lambda runs on a click and opens ClassScheduleActivity without extras.
            bindingWidgetSchedule(schedule, today) {
                AnkoInternals.internalStartActivity(activity!!, ClassScheduleActivity::class.java, arrayOf())
            }
        }

        view!!.findViewById<LinearLayout>(R.id.llWidgets).addView(scheduleView)
    }

    private fun addCurrentDayWidgets() {
        // Midterms dated today take precedence. Final exams are checked only when no midterm
        // matches, so at most one exam widget is added.
        val midtermExaminations = ScheduleKt.buildMidtermSchedules(schedule.courses).filter { it.date == today }

        if (midtermExaminations.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.llWidgets).addView(CurrentExaminationDetailView(context).apply {
                bind(midtermExaminations)
            })
        } else {
            val finalExaminations = ScheduleKt.buildFinalSchedules(schedule.courses).filter { it.date == today }
            if (finalExaminations.isNotEmpty()) {
                view!!.findViewById<LinearLayout>(R.id.llWidgets).addView(CurrentExaminationDetailView(context).apply {
                    bind(finalExaminations)
                })
            }
        }
    }

    private fun addAnnouncementWidgets() {
        announcements.forEach {
            // Adds one widget per announcement channel, each with its own click handler bound to
            // that channel.
            view!!.findViewById<LinearLayout>(R.id.llWidgets).addView(AnnouncementWidgetView(activity).apply {
                val onAnnouncementClicked = AnnouncementClickHandler(it, this@TodayFragment)
                findViewById<TextView>(R.id.tvHeaderTitle).text = CourseNameFormatter.format(it.channelEn, it.channelTh, it.channelCn).toUpperCase()
                findViewById<ImageView>(R.id.ivIcon).apply {
                    // The default announcement icon serves as both the placeholder and the error
                    // image when iconUrl fails to load.
                    Glide.with(context).load(it.iconUrl).apply(RequestOptions().placeholder(R.drawable.ic_announcement_default).error(R.drawable.ic_announcement_default)).into(this)
                }
                // Flagged announcements go to the large block. The rest are shown in the
                // horizontal small list below it.
                findViewById<AnnouncementLargeBlockView>(R.id.vAnnouncementLargeBlock).showAnnouncements(it.announcements.filter { announcement ->
                    announcement.isFlagged
                }, onAnnouncementClicked)

                val smallAnnouncements = it.announcements.filter { announcement -> !announcement.isFlagged }

                if (smallAnnouncements.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rvSmallAnnouncement).apply {
                        // Each render inflates a new widget view, so this divider is added to a
                        // fresh RecyclerView only once.
                        addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL).apply {
                            setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_today_widget)!!)
                        })
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = AnnouncementAdapter(context, smallAnnouncements, onAnnouncementClicked)
                    }
                } else {
                    findViewById<RecyclerView>(R.id.rvSmallAnnouncement).apply {
                        // With no unflagged announcements, the empty list takes no space.
                        visibility = View.GONE
                    }
                }

            })
        }
    }

    /**
     * Used as the click callback for both the large and small announcement views.
     */
    private class AnnouncementClickHandler(private val channel: AnnouncementChannel, private val fragment: TodayFragment) : (Announcement) -> Unit {
        override fun invoke(announcement: Announcement) {
            // A blank URL opens the in-app detail screen with the announcement id under the "id"
            // extra. Any other URL opens in a Custom Tab. The detail branch does nothing if the
            // fragment has no activity.
            if (announcement.widgetOnClickedUrl.isBlank()) {
                fragment.activity?.let {
                    AnkoInternals.internalStartActivity(it, AnnouncementDetailActivity::class.java, arrayOf(
                            "id" to announcement.id
                    ))
                }
            } else {
                CustomTabsIntent.Builder().build().launchUrl(fragment.activity, Uri.parse(announcement.widgetOnClickedUrl))
            }
        }
    }

    private class RefreshListener(private val fragment: TodayFragment) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // The flag is set before loadData, so this refresh and every later one pass true.
            fragment.initialLoadDone = true;
            fragment.loadData()
        }
    }
}
