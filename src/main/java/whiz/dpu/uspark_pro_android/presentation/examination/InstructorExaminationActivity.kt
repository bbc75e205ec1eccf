/*
 * Shows the current semester's exams as midterm and final tabs. Each course list from the view
 * model replaces examList and is split into midterm and final schedules. Only kinds with entries
 * become tabs, and when there are none a no-examination remark appears instead. A tab tap goes
 * through TabSelectListener, which maps the position back to a schedule list and hands it to the
 * exam view. Pull-to-refresh and the first load both call loadExam and differ only in its flag.
 */
package whiz.dpu.uspark_pro_android.presentation.examination

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.activity_instructor_examination.*
import unnamed.BaseActivity
import unnamed.EnrollmentCourse
import unnamed.ErrorDialogs
import unnamed.ExaminationDetail
import unnamed.InstructorProfileStorage
import unnamed.InstructorRemote
import unnamed.NumberFormatter
import unnamed.ScheduleKt
import unnamed.SettingsRepository
import unnamed.UpdateStateBinder
import unnamed.getCurrentSemester
import whiz.dpu.uspark_pro_android.prd.R

class InstructorExaminationActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProviders.of(this)
                .get(InstructorExaminationViewModel::class.java)
                .also {
                    it.examRepository = SettingsRepository(InstructorProfileStorage(), InstructorRemote(this))
                }
    }
    /**
     * Cleared and refilled on each result, so it holds only the latest course list.
     */
    private val examList = mutableListOf<EnrollmentCourse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instructor_examination)

        // When no current semester is returned, the title keeps whatever the layout sets.
        getCurrentSemester(this)?.let {
            tvTitle.text = resources
                    .getString(
                            R.string.examscreen_examination_semester,
                            it.semester.toString(),
                            NumberFormatter.toDisplayYear(it.year).toString()
                    )
        }

        srlContainer.setOnRefreshListener { viewModel.loadExam(true) }

        // The first load passes false, while the refresh listener above passes true.
        viewModel.loadExam(false)
    }

    override fun initViews() {
        viewModel.state.loader.observe(this, Observer {
            // Null counts as not refreshing, so the spinner stops.
            srlContainer.isRefreshing = it == true
        })

        viewModel.state.lastUpdated.observe(this, Observer {
            UpdateStateBinder.showUpdateState(tvLatestUpdated, it)
        })
    }

    override fun setupListeners() {
        viewModel.examResult.observe(this, Observer {
            it?.let {
                // Clearing first keeps courses from an earlier result from piling up.
                examList.clear()
                examList.addAll(it.courses)
                showSegments(examList)
            }
        })
    }

    override fun loadData() {
        viewModel.errorMessages.observe(this, Observer {
            it?.let { ErrorDialogs.showError(this, it) }
        })
    }

    private fun showSegments(list: List<EnrollmentCourse>) {
        val segments = mutableListOf<String>()

        val midterm = ScheduleKt.buildMidtermSchedules(list)
        val final = ScheduleKt.buildFinalSchedules(list)

        val hasMidterm = midterm.isNotEmpty()
        val hasFinal = final.isNotEmpty()

        if (hasMidterm) {
            segments.add(resources.getString(R.string.exam_tab_midterm))
        }

        if (hasFinal) {
            segments.add(resources.getString(R.string.exam_tab_final))
        }

        // With neither kind present, the tab strip is hidden and the remark is upper-cased with
        // the default locale.
        if (!(hasMidterm || hasFinal)) {
            vSegment.visibility = View.GONE
            tvRemark.visibility = View.VISIBLE
            tvRemark.text = tvRemark.resources.getString(R.string.examscreen_noexamination)
                    .toUpperCase()
        } else {
            // Midterm is primary and final is secondary, which matches the order the tabs were
            // added in.
            val selectListener = TabSelectListener(this, midterm, segments, final)

            vSegment.visibility = View.VISIBLE
            // The titles go in as an array, and the bound invoke reference receives the tapped
            // position.
            vSegment.setTabs(segments.toTypedArray(), selectListener::invoke)
        }
    }

    private fun showExams(list: List<ExaminationDetail>) {
        vExam.setExaminationDetails(list)
    }

    private class TabSelectListener(
            private val activity: InstructorExaminationActivity,
            private val primary: List<ExaminationDetail>,
            private val tabs: List<String>,
            private val secondary: List<ExaminationDetail>) {

        /**
         * Tabs hold midterm then final, each only when non-empty. Position 0 shows primary, unless
         * primary is empty (only the final tab exists). Any other position falls through to
         * secondary.
         */
        operator fun invoke(position: Int) {
            // With both tabs, lastIndex is 1: position 0 shows midterm, and position 1 fails the
            // second test and shows final. With only the final tab, primary is empty, so position
            // 0 reaches secondary. With only midterm, lastIndex is 0 and position 0 shows primary.
            if (position == 0 && primary.isNotEmpty()) {
                activity.showExams(primary)
            } else if (position != tabs.lastIndex && primary.isNotEmpty()) {
                activity.showExams(primary)
            } else {
                // Reached for the last tab, and for any tap while there are no midterm entries.
                activity.showExams(secondary)
            }
        }
    }
}
