/*
 * Shows the instructor's advisees as a searchable list grouped by department, with segment tabs
 * for academic status. Academic statuses are requested first, and their arrival builds the tabs
 * and then loads the advisees. Each advisee update, search-text change or tab pick reruns
 * applySearchFilter. That method filters allAdvisees by keyword and selectedStatus, groups the
 * result by department in sorted order and rebuilds adapterItems in place. Pull-to-refresh reloads
 * advisees with true; the load started from the statuses observer passes false.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.list

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import kotlinx.android.synthetic.main.activity_advisee_list.*

import unnamed.AcademicStatus
import unnamed.AdviseeListAdapter
import unnamed.AdviseeListAdapter.AdviseeItem
import unnamed.AppNavigator
import unnamed.BaseActivity
import unnamed.CourseNameFormatter
import unnamed.ErrorDialogs
import unnamed.InstructorProfileStorage
import unnamed.InstructorRemote
import unnamed.SettingsRepository
import unnamed.Student
import unnamed.UpdateStateBinder

import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.advisee.list.search.AdviseeSearchActivity

class AdviseeListActivity : BaseActivity() {

    /**
     * Created on first access; ViewModelProviders returns the same view model across configuration
     * changes, so a new activity instance reassigns its repository with a remote bound to the new
     * activity.
     */
    private val viewModel: AdviseeListViewModel by lazy {
        ViewModelProviders.of(this).get(AdviseeListViewModel::class.java).apply {
            repository = SettingsRepository(InstructorProfileStorage(), InstructorRemote(this@AdviseeListActivity))
        }
    }

    /**
     * Holds an empty AcademicStatus until a tab is picked, and is passed to every filter run.
     */
    private var selectedStatus: AcademicStatus = AcademicStatus()

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private val adapterItems = arrayListOf<AdviseeItem>()

    /**
     * allAdvisees holds the students flattened from every entry of the latest advisee list;
     * filteredAdvisees holds the current filter result.
     */
    private val allAdvisees = arrayListOf<Student>()
    private val filteredAdvisees = arrayListOf<Student>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advisee_list)

        srlContainer.setOnRefreshListener { viewModel.loadAdvisees(true) }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text hides the clear icon but is still passed to the filter as
                // typed.
                ivClear.visibility = if (s.isNullOrBlank()) View.INVISIBLE
                else View.VISIBLE

                applySearchFilter()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        ivClear.setOnClickListener {
            etSearch.text.clear()
        }

        val layoutManager = LinearLayoutManager(this)

        rvAdvisee.apply {
            setHasFixedSize(false)
            this.layoutManager = layoutManager

            // Removing the first existing decoration keeps a rerun of this setup from stacking a
            // second divider.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            val itemDecoration = DividerItemDecoration(this@AdviseeListActivity, layoutManager.orientation).apply {
                // Throws if the divider drawable cannot be resolved.
                val drawable = ContextCompat.getDrawable(this@AdviseeListActivity, R.drawable.divider_large_item)!!
                drawable.let { setDrawable(it) }
            }
            addItemDecoration(itemDecoration)

            // The first callback opens the advisee menu for a tapped row; the second opens the
            // student's photo, using the tapped thumbnail view.
            adapter = AdviseeListAdapter(
                    this@AdviseeListActivity,
                    adapterItems
                    , {
                AppNavigator.openAdviseeMenu(this@AdviseeListActivity, it)
            }, { ivThumbnail, student ->
                AppNavigator.openPostImage(this@AdviseeListActivity
                        , ivThumbnail, student.photoUrl, student.photoToken)
            })
        }

        ivSearch.setOnClickListener {
            startActivity(Intent(this, AdviseeSearchActivity::class.java)
                    , ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
        }

        // Only statuses are requested here; the advisee load starts from the statuses observer
        // once they arrive.
        viewModel.loadAcademicStatuses()
    }

    override fun initViews() {
        viewModel.state.viewRendering.observe(this@AdviseeListActivity, Observer {
            UpdateStateBinder.showUpdateState(tvLatestUpdated, it)
        })

        viewModel.state.adviseeLoading.observe(this, Observer {
            // A null value counts as not refreshing.
            srlContainer.isRefreshing = it == true
        })
    }

    override fun setupListeners() {
        viewModel.academicStatuses
                .observe(this@AdviseeListActivity, Observer<List<AcademicStatus>> {
                    // Every non-null emission rebuilds the tabs and starts another advisee load.
                    if (it == null) return@Observer
                    vSegment.setTabs(it.map {
                        CourseNameFormatter.format(it.nameEn, it.nameTh, it.nameEn)
                    }.toTypedArray()) { index ->
                        selectedStatus = it[index]
                        applySearchFilter()
                    }
                    viewModel.loadAdvisees(false)
                })

        viewModel.adviseeList
                .observe(this@AdviseeListActivity, Observer {
                    if (it == null) return@Observer
                    allAdvisees.clear()
                    it.forEach {
                        allAdvisees.addAll(it.getStudents())
                    }
                    filteredAdvisees.clear()
                    filteredAdvisees.addAll(allAdvisees)
                    applySearchFilter()
                })
    }

    override fun loadData() {
        viewModel.adviseeError.observe(this@AdviseeListActivity, Observer {
            if (it == null) return@Observer
            ErrorDialogs.showError(this@AdviseeListActivity, it)
        })
    }

    //region search
    private fun applySearchFilter() {
        val keyword = etSearch.text.toString()
        filteredAdvisees.clear()
        // filterAdvisees returns a collection of lists, which are appended in order into one flat
        // list.
        AdviseeListViewModel.filterAdvisees(keyword, allAdvisees, selectedStatus).forEach { filteredAdvisees.addAll(it) }

        // group the advisees by department, ordered by department
        val groupByMap = hashMapOf<String, MutableList<Student>>()
        filteredAdvisees.forEach { student ->
            val key = student.department
            if (!groupByMap.containsKey(key)) {
                groupByMap[key] = arrayListOf()
            }
            groupByMap[key]!!.add(student)
        }
        // Departments sort by natural string order, while students keep their filtered order
        // within a group. For example, students in departments Math, Art and Math give: Art
        // header, Art student, Math header, both Math students.
        val sortedGroupByMap = groupByMap.toSortedMap()
        adapterItems.clear()
        for (data in sortedGroupByMap.entries) {
            // A header item carries a department and a null student; each student item carries a
            // null header and the student.
            adapterItems.add(AdviseeItem(data.key, null))
            data.value.forEach { adapterItems.add(AdviseeItem(null, it)) }
        }
        // Every call refreshes the whole list rather than individual rows.
        rvAdvisee.adapter?.notifyDataSetChanged()
    }
    //endregion
}
