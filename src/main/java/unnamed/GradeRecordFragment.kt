/*
 * Shows one academic record's grades as a pull-to-refresh list, loading data through
 * GradeRecordViewModel and drawing it with GradeRecordAdapter. onViewCreated sets the host
 * activity's title, wires the refresh gesture and the RecyclerView, then starts the first load.
 * Observers on the view model's LiveData update the spinner, the last-updated text, the error
 * dialogs and the list. The adapter holds the same gradeItems list that the records observer
 * rebuilds in place, so notifyDataSetChanged is enough to show new data. The host must be a
 * GradeListActivity, because the title and update views are looked up through that cast.
 */
package unnamed

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import unnamed.GradeRecordAdapter.GradeRecordItem
import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist.GradeListActivity
import whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist.record.GradeRecordViewModel

class GradeRecordFragment : BaseFragment() {
    /**
     * On first use this fetches the fragment-scoped view model and assigns it a repository. The
     * fragment must be attached at that point, because activity!! throws otherwise.
     */
    private val viewModel by lazy {
        val viewModel = ViewModelProviders.of(this).get(GradeRecordViewModel::class.java)
        viewModel.repository = DetailRepositoryImpl(AdviseeStorage(), AdviseeRepository(activity!!))
        viewModel
    }

    private val recordId by lazy {
        // Missing arguments, or a missing "id" key, give 0.
        arguments?.getLong("id") ?: 0L
    }

    private val semesters: MutableList<AcademicRecordSemester> = ArrayList()
    /**
     * This list is handed to the adapter by reference, so it must be changed in place and not
     * replaced, or the adapter will not see new data.
     */
    private val gradeItems: MutableList<GradeRecordItem> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_grade_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as GradeListActivity).apply {
            val title = this@GradeRecordFragment.resources.getString(R.string.advisee_menu_academic_record_grade_list)
            findViewById<TextView>(R.id.tvTitle).text = title.toUpperCase()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlContainer).apply {
            setOnRefreshListener {
                // Pull-to-refresh reloads with true, while the first load below passes false.
                viewModel.loadRecords(recordId, true)
            }
        }

        val layoutManager = LinearLayoutManager(activity!!)

        requireView().findViewById<RecyclerView>(R.id.rvGrade).apply {
            // Tells the RecyclerView that its own size does not depend on the adapter's contents.
            setHasFixedSize(true)
            setLayoutManager(layoutManager)

            val context: Context = activity!!
            val divider = ContextCompat.getDrawable(context, R.drawable.divider_small_item)
            addItemDecoration(SectionDividerDecoration(divider!!))
            adapter = GradeRecordAdapter(activity!!, gradeItems)
        }

        // The first load is issued after the adapter is attached, so rows written into gradeItems
        // have a list ready to show them.
        viewModel.loadRecords(recordId, false)
    }

    override fun setupViews() {
        viewModel.state.gradeLoading.observe(this, Observer {
            // A null loading value is treated as not refreshing.
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlContainer).isRefreshing = (it ?: false)
        })
        viewModel.state.viewRendering.observe(this, Observer { dataWrapper ->
            val tvUpdate = (activity as GradeListActivity).findViewById<TextView>(R.id.tvLatestUpdated)
            UpdateStateBinder.showUpdateState(tvUpdate, dataWrapper)
        })
    }

    override fun bindListeners() {
        viewModel.records.observe(this, Observer { records ->
            if (records != null) {
                semesters.apply {
                    clear()
                    addAll(records)
                }

                // Flattens the semesters into rows: each semester adds a header and then its
                // courses. For example, two semesters with 3 and 0 courses yield 5 items, and a
                // null courses list counts as empty.
                gradeItems.apply {
                    clear()

                    records.forEach { semester ->
                        add(GradeRecordItem(semester, null))

                        val courses = semester.courses ?: emptyList()
                        courses.forEach { course ->
                            add(GradeRecordItem(null, course))
                        }
                    }
                }

                // The whole list is redrawn, because the item set may have changed completely.
                requireView().findViewById<RecyclerView>(R.id.rvGrade)
                        .adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun fetchData() {
        viewModel.recordMessage.observe(this, Observer {
            // Only non-null messages open an error dialog.
            if (it != null) {
                ErrorDialogs.showError(activity, it)
            }
        })
    }

    companion object
}
