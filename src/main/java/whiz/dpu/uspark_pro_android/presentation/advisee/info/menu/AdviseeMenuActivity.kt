/*
 * Shows one advisee passed in the intent under "advisee": a profile header, menu sections that
 * open the grade list, schedule or examination screens, and three switches for the advising
 * status. onCreate binds the profile and asks the view model to load the menu and the status; the
 * status observer then requests the menu again through loadMenu. Two AdvisingStatus objects are
 * kept: loadedStatus is the last one loaded or accepted by a submit and drives the switches, while
 * advisingStatus is the edited copy that each switch change mutates and sends. A successful submit
 * copies the edits into loadedStatus, and a failed one copies loadedStatus back over the edits.
 */
package whiz.dpu.uspark_pro_android.presentation.advisee.info.menu

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import kotlinx.android.synthetic.main.activity_advisee_menu.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.okButton
import org.jetbrains.anko.startActivity

import unnamed.AdviseeRepository
import unnamed.AdviseeStorage
import unnamed.AdvisingStatus
import unnamed.AppNavigator
import unnamed.BaseActivity
import unnamed.CourseNameFormatter
import unnamed.DetailRepositoryImpl
import unnamed.ErrorDialogs
import unnamed.ErrorMessageKt
import unnamed.GenderKt
import unnamed.ImageLoader
import unnamed.MenuResponse
import unnamed.MenuView
import unnamed.NumberFormatter
import unnamed.Screen
import unnamed.Student

import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.advisee.info.exam.AdviseeExaminationActivity
import whiz.dpu.uspark_pro_android.presentation.advisee.info.gradelist.GradeListActivity
import whiz.dpu.uspark_pro_android.presentation.advisee.info.log.list.AdvisingLogActivity
import whiz.dpu.uspark_pro_android.presentation.advisee.info.schedule.current.CurrentScheduleActivity
import whiz.uspark_pro_ui.widget.profile.FacultyView

class AdviseeMenuActivity : BaseActivity() {
    /**
     * Built on first use. ViewModelProviders keeps the view model instance across configuration
     * changes, but its repository is assigned again for each new activity.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(AdviseeMenuViewModel::class.java).apply {
            repository = DetailRepositoryImpl(AdviseeStorage(), AdviseeRepository(this@AdviseeMenuActivity))
        }
    }

    /**
     * Read from the intent on first access; the same Student is forwarded under the same key to
     * every screen opened from here.
     */
    private val advisee by lazy {
        intent.getParcelableExtra<Student>("advisee")
    }

    /**
     * Last status loaded from or accepted by the server; bindAdvisingStatus reads the switch
     * values from it.
     */
    private var loadedStatus = AdvisingStatus()
    /**
     * Edited copy that the switches write into and that saveAdvisingStatus sends; it is a separate
     * instance from loadedStatus, so edits leave loadedStatus unchanged until a submit succeeds.
     */
    private var advisingStatus = AdvisingStatus()
    /**
     * Latest menu from the view model; renderMenuItems reads its sections and currentSemester.
     */
    private var menuModel = MenuResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advisee_menu)
        srlContainer.isEnabled = false
        tvViewAdvisingNote.setOnClickListener {
            startActivity<AdvisingLogActivity>("advisee" to advisee)
        }

        // Bind into ProfileView
        advisee.run {
            val formattedName =
                CourseNameFormatter.format(name, alternativeName, name).toUpperCase()
            vAdviseeProfile.run {
                val ivProfile = findViewById<ImageView>(R.id.ivProfile)
                val tvStudentCode = findViewById<TextView>(R.id.tvStudentCode)
                val tvStudentName = findViewById<TextView>(R.id.tvStudentName)
                val tvGpa = findViewById<TextView>(R.id.tvGpa)
                val tvCredit = findViewById<TextView>(R.id.tvCredit)
                val vFaculty = findViewById<FacultyView>(R.id.vFaculty)
                // Kept in a local so the click listener opens the same URL that was loaded into
                // the avatar.
                val profileImageLink = profileImageUrl
                ImageLoader.loadAvatar(ivProfile, profileImageLink, GenderKt.parseGender(gender))
                ivProfile.setOnClickListener {
                    AppNavigator.openPostImage(this@AdviseeMenuActivity, ivProfile, profileImageLink, gender)
                }
                tvStudentCode.text = studentCode
                tvStudentName.text = formattedName
                tvGpa.text = NumberFormatter.formatAmount(gpa)
                tvCredit.text = credit.toString()
                val facultyText =
                    CourseNameFormatter.format(facultyName, facultyAlternativeName, facultyName, false).toUpperCase()
                val subFacultyText =
                    CourseNameFormatter.format(subFacultyName, subFacultyAlternativeName, subFacultyName, false)
                        .toUpperCase()
                vFaculty.bind(facultyCode, facultyText, subFacultyText)
            }
        }

        // Load menus and advising statuses of Advisee
        viewModel.loadMenuAndAdvisingStatus(advisee.id)
    }

    override fun initViews() {
        // Observe loading events
        listOf(viewModel.state.advisingStatusLoading, viewModel.state.menuLoading, viewModel.state.submitAdvisingStatusLoading)
            .forEach {
                it.observe(this, Observer { isLoading ->
                    if (isLoading == true) loadingDialog.show()
                    else loadingDialog.dismiss()
                })
            }
    }

    override fun setupListeners() {
        viewModel.menu.observe(this, Observer {
            it?.run {
                menuModel = this
                renderMenuItems()
            }
        })
        // Each status received replaces both copies, redraws the switches and then requests the
        // menu, so the menu is requested again after every status emission.
        viewModel.advisingStatus.observe(this, Observer {
            it?.run {
                loadedStatus = this
                commitLoadedStatus()
                bindAdvisingStatus()
                viewModel.loadMenu()
            }
        })
        // The accepted edits become the new loaded status, and rebinding shows them as the
        // baseline that a later failed submit returns to.
        viewModel.submitSuccess.observe(this, Observer {
            it?.run {
                revertToAdvisingStatus()
                bindAdvisingStatus()
            }
        })
    }

    override fun loadData() {
        viewModel.advisingStatusError.observe(this, Observer {
            it?.run {
                ErrorDialogs.showError(this@AdviseeMenuActivity, this)
            }
        })
        // A menu error is shown to the user; the menu is requested again only through the dialog's
        // retry button.
        viewModel.menuError.observe(this, Observer {
            it?.run {
                this@AdviseeMenuActivity.alert(ErrorMessageKt.resolveErrorMessage(this, this@AdviseeMenuActivity)) {
                    positiveButton(R.string.general_alertchoice_retry) { viewModel.loadMenu() }
                }.show()
            }
        })
        viewModel.submitError.observe(this, Observer {
            it?.run {
                val err = this
                val msg = ErrorMessageKt.resolveErrorMessage(err, this@AdviseeMenuActivity)
                // On a failed submit the edited copy and the switches are reset to the last loaded or
                // accepted status; the dialog cannot be dismissed by an outside touch, so the reset runs
                // through the button.
                this@AdviseeMenuActivity.alert(msg) {
                    okButton {
                        commitLoadedStatus()
                        bindAdvisingStatus()
                    }
                }.show().setCanceledOnTouchOutside(false)
            }
        })
    }

    /**
     * Clears and rebuilds every section view on each menu emission, so repeated loads do not stack
     * duplicate sections.
     */
    private fun renderMenuItems() {
        val models = menuModel
        val currentSemester = menuModel.currentSemester
        llMenuItem.removeAllViews()
        models.sections.forEach { menuSection ->
            llMenuItem.addView(
                MenuView(this).apply {
                    // The callback compares screen name strings; a name that matches none of the
                    // branches does nothing.
                    bind(menuSection, models.currentSemester) { navigateToScene ->
                        if (navigateToScene == Screen.ADVISEE_GRADE_LIST.screenName) {
                            this@AdviseeMenuActivity.startActivity<GradeListActivity>(
                                "advisee" to advisee
                            )
                        }
                        else if (navigateToScene == Screen.ADVISEE_CLASS_SCHEDULE.screenName) {
                            this@AdviseeMenuActivity.startActivity<CurrentScheduleActivity>(
                                "advisee" to advisee
                            )
                        }
                        else if (navigateToScene == Screen.ADVISEE_EXAMINATION.screenName) {
                            this@AdviseeMenuActivity.startActivity<AdviseeExaminationActivity>(
                                "advisee" to advisee,
                                "semester" to currentSemester.number.toString(),
                                "year" to currentSemester.year.toString()
                            )
                        }
                        else if (navigateToScene == Screen.ADVISEE_ADVISING_COURSE.screenName) {
                            // No screen is opened for the advising course
                        }
                    }
                }
            )
        }
    }

    /**
     * Rebinds all three switches from loadedStatus, not from the edited copy. Each switch callback
     * mutates one field of advisingStatus and submits the whole object, so a second toggle made
     * before the first answer arrives sends both changes.
     */
    private fun bindAdvisingStatus() {
        clAdvisingStatus.visibility = View.VISIBLE
        val isAdvised = loadedStatus.isAdvised
        val isRegistrationAllowed = loadedStatus.isRegistrationAllowed
        val isPaymentAllowed = loadedStatus.isPaymentAllowed
        // The title is filled with the semester number and NumberFormatter.toDisplayYear applied
        // to the semester's year.
        vAdvisingStatusHeader.setTitle(
            resources.getString(R.string.advisee_menu_header_advising_status,
                loadedStatus
                    .semester?.number.toString(), loadedStatus.semester?.let {
                    NumberFormatter.toDisplayYear(it.year)
                }.toString()))
        vIsAdvised.bind(resources.getString(R.string.advisee_menu_advising_status_is_advised), isAdvised) {
            advisingStatus.isAdvised = it
            saveAdvisingStatus()
        }
        vIsRegistrationAllowed.bind(
            resources.getString(R.string.advisee_menu_advising_status_is_registration_allowed),
            isRegistrationAllowed
        ) {
            advisingStatus.isRegistrationAllowed = it
            saveAdvisingStatus()
        }
        vIsPaymentAllowed.bind(
            resources.getString(R.string.advisee_menu_advising_status_is_payment_allowed),
            isPaymentAllowed
        ) {
            advisingStatus.isPaymentAllowed = it
            saveAdvisingStatus()
        }
    }

    /**
     * Example: loaded isAdvised is false and the user turns it on; advisingStatus.isAdvised
     * becomes true and is sent. On success loadedStatus.isAdvised becomes true; on failure false
     * is copied back and the switch is rebound off.
     */
    private fun saveAdvisingStatus() {
        viewModel.submitAdvisingStatus(advisee.id, advisingStatus)
    }

    /**
     * Builds a new AdvisingStatus from loadedStatus, passing the same semester and the three
     * flags, so later flag edits on advisingStatus do not touch loadedStatus; the fifth argument
     * is always 0 here.
     */
    private fun commitLoadedStatus() {
        advisingStatus =
                loadedStatus.run { AdvisingStatus(isAdvised, isRegistrationAllowed, isPaymentAllowed, semester, 0) }
    }

    /**
     * Reverse of commitLoadedStatus: after a successful submit, the edited flags and semester are
     * copied into a fresh loadedStatus.
     */
    private fun revertToAdvisingStatus() {
        loadedStatus =
                advisingStatus.run { AdvisingStatus(isAdvised, isRegistrationAllowed, isPaymentAllowed, semester, 0) }
    }
}
