/*
 * Shows one advisee's examination schedule, split into midterm and final tabs. The advisee,
 * semester and year come from the launching intent; the advisee's id drives every load through the
 * view model, and pull-to-refresh repeats that load with the flag set to true. Observers on the
 * view model's LiveData drive the refresh spinner, the update label and error dialogs. Each
 * examination list they receive is copied into examList and rebuilt into tabs, and picking a tab
 * shows the midterm or final details.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.exam

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import kotlinx.android.synthetic.main.activity_advisee_examination.*
import unnamed.AdviseeRepository
import unnamed.AdviseeStorage
import unnamed.BaseActivity
import unnamed.DetailRepositoryImpl
import unnamed.EnrollmentCourse
import unnamed.ExaminationDetail
import unnamed.ErrorDialogs
import unnamed.ScheduleKt
import unnamed.ScheduleTextUtils
import unnamed.Student
import unnamed.UpdateStateBinder
import whiz.dpu.uspark_pro_android.prd.R

class AdviseeExaminationActivity : BaseActivity() {

    /**
     * The repository is attached on first access. ViewModelProviders returns the same view model
     * across configuration changes, so a recreated activity attaches a fresh repository to it.
     */
    private val viewModel by lazy {
        val vm = ViewModelProviders.of(this).get(AdviseeExaminationViewModel::class.java)
        vm.repository = DetailRepositoryImpl(AdviseeStorage(), AdviseeRepository(this))
        vm
    }

    override fun initViews() {
        viewModel.state.examinationLoading.observe(this,
            Observer { flag ->
                srlContainer.isRefreshing = flag == true
            }
        )
        viewModel.state.viewRendering.observe(this,
            Observer { wrapper ->
                UpdateStateBinder.showUpdateState(tvLatestUpdated, wrapper)
            }
        )
    }

    override fun setupListeners() {
        viewModel.examinations.observe(this,
            Observer { data ->
                data?.let {
                    // Clearing before adding keeps examList equal to the latest emission. Null
                    // emissions are skipped and leave the current tabs alone.
                    examList.clear()
                    examList += data
                    setupTabs(examList)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advisee_examination)

        // Missing extras become empty strings, so the title is set only when both extras were
        // supplied.
        if (!semester.isBlank() && !year.isBlank()) {
            tvTitle.text = resources.getString(R.string.examscreen_examination_semester,
                semester, ScheduleTextUtils.toDisplayYearString(year))
        }

        vAdviseeProfile.bindAdvisee(advisee)

        srlContainer.setOnRefreshListener(RefreshListener(this))

        // load data
        viewModel.loadExaminations(advisee.id, false)
    }

    override fun loadData() {
        viewModel.examinationMessage.observe(this,
            Observer { message ->
                message?.let { ErrorDialogs.showError(this, it) }
            }
        )
    }

    private val advisee: Student by lazy {
        intent.getParcelableExtra<Student>("advisee")
    }

    private val semester: String by lazy {
        intent.getStringExtra("semester") ?: ""
    }

    private val year: String by lazy {
        intent.getStringExtra("year") ?: ""
    }

    private val examList: MutableList<EnrollmentCourse> = mutableListOf()

    /**
     * Tab names are added midterm first, then final. When only finals exist, the single tab sits
     * at index 0.
     */
    private fun setupTabs(examList: List<EnrollmentCourse>) {
        val tabs = mutableListOf<String>()

        val midterm = ScheduleKt.buildMidtermSchedules(examList)
        val final = ScheduleKt.buildFinalSchedules(examList)

        if (midterm.isNotEmpty()) {
            tabs += resources.getString(R.string.exam_tab_midterm)
        }
        if (final.isNotEmpty()) {
            tabs += resources.getString(R.string.exam_tab_final)
        }

        if (midterm.isNotEmpty() || final.isNotEmpty()) {
            vSegment.visibility = View.VISIBLE
            vSegment.setTabs(tabs.toTypedArray(),
                TabSelectionListener(this, midterm, tabs, final)
            )

        } else {
            // With no exams of either kind, the segment is hidden and an upper-cased notice is
            // shown instead.
            vSegment.visibility = View.GONE
            tvRemark.run {
                visibility = View.VISIBLE
                text = resources.getString(R.string.examscreen_noexamination).toUpperCase()
            }
        }
    }

    private fun showExamSchedule(examList: List<ExaminationDetail>) {
        vExam.setExaminationDetails(examList)
    }

    companion object {

        /**
         * Holds the activity so that each pull reloads the same advisee with the flag set to true.
         */
        private class RefreshListener(
                private val activity: AdviseeExaminationActivity
        ) : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                activity.viewModel.loadExaminations(activity.advisee.id, true)
            }
        }

        private class TabSelectionListener(
                private val activity: AdviseeExaminationActivity,
                private val primary: List<ExaminationDetail>,
                private val tabNames: List<String>,
                private val secondary: List<ExaminationDetail>
        ) : (Int) -> Unit {
            override fun invoke(index: Int) {
                // With both lists, index 0 gives midterm and index 1 (the last index) gives final.
                // With only finals, index 0 is also the last index, so it gives final. With only
                // midterms, index 0 gives midterm.
                when {
                    index == 0 && primary.isNotEmpty() -> activity.showExamSchedule(primary)
                    index == tabNames.lastIndex || primary.isEmpty() -> activity.showExamSchedule(secondary)
                    else -> activity.showExamSchedule(primary)
                }
            }
        }
    }
}
