/*
 * Shows one announcement. The id from the launching intent goes to the view model, and its
 * LiveData drives a loading dialog, the bound announcement fields and error dialogs. The observers
 * and the load call all share the lazily created view model.
 */
package whiz.dpu.uspark_pro_android.presentation.announcement

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.activity_announcement_detail.*
import unnamed.Announcement
import unnamed.AnnouncementRepository
import unnamed.BaseActivity
import unnamed.DateFormatter
import unnamed.ErrorDialogs
import unnamed.ImageLoader
import unnamed.InstructorAnnouncementStorage
import unnamed.ReferenceRepository
import unnamed.loadInstructor
import whiz.dpu.uspark_pro_android.prd.R

class AnnouncementDetailActivity : BaseActivity() {

    /**
     * A missing extra yields 0, and that value is passed to the load call unchanged.
     */
    private val id by lazy { intent.getLongExtra(EXTRA_ID, 0) }
    /**
     * ViewModelProviders returns the same view model across configuration changes, but the also
     * block assigns a new repository each time a new activity instance first reads this property.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this)
                .get(AnnouncementDetailViewModel::class.java)
                .also {
                    it.repository = ReferenceRepository(
                            InstructorAnnouncementStorage(),
                            AnnouncementRepository(this)
                    )
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_announcement_detail)

        ivBack.setOnClickListener { finish() }

        // Loading starts on every onCreate, including re-creation after rotation, because saved
        // state is never checked.
        viewModel.loadAnnouncementDetail(id)
    }

    override fun initViews() {
        // Null counts like false here, so only an explicit true shows the dialog.
        viewModel.state.announcementLoading.observe(this, Observer {
            if (it == true) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        })
    }

    override fun setupListeners() {
        viewModel.announcement.observe(this, Observer {
            // Null emissions are ignored, so the views keep the last bound announcement.
            it?.let { bindAnnouncement(it) }
        })
    }

    override fun loadData() {
        viewModel.announcementDetail.observe(this, Observer {
            it?.let { ErrorDialogs.showError(this, it) }
        })
    }

    private fun bindAnnouncement(it: Announcement) {
        ImageLoader.loadImage(ivAnnouncement, it.coverImage)
        tvTitle.text = it.title
        tvTime.text = DateFormatter.formatDateTime(it.createdAt)
        tvAuthor.text = it.createdBy.toUpperCase()
        // A description that is empty or only whitespace hides the view instead of showing blank
        // text.
        if (!it.description.isBlank()) {
            tvDescription.text = it.description
        } else {
            tvDescription.visibility = View.GONE
        }

        val instructor = loadInstructor()

        // Each literal {instructorCode} in the HTML body becomes the stored instructor's code. The
        // null base URL makes the WebView use about:blank, and the empty string is the history
        // URL.
        wvDetail.loadDataWithBaseURL(
                        null,
                        it.htmlBody.replace("{instructorCode}", instructor!!.code),
                        "text/html",
                        "utf-8",
                        ""
                )
    }

    companion object {
        private const val EXTRA_ID = "id"
    }
}
