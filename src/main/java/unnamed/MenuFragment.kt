/*
 * Shows the signed-in instructor's profile header, the app version and a list of menu items, and
 * routes each item tap to a web page, a Facebook page, an in-app screen, app settings or a
 * sign-out prompt. onViewCreated fills the profile from the stored instructor, marks the menu as
 * loading and subscribes a ResultObserver on the view model to the repository's menu stream. The
 * BaseFragment hooks setupViews, bindListeners and fetchData observe the view model's loading
 * flag, menu data and errors. Each menu emission clears llMenu and rebuilds it through the
 * companion's addMenuItem, whose click callback matches on the item's scene string.
 */
package unnamed

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_menu.*
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity
import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.academic_calendar.AcademicCalendarActivity
import whiz.dpu.uspark_pro_android.presentation.advisee.list.AdviseeListActivity
import whiz.dpu.uspark_pro_android.presentation.class_schedule.ClassScheduleActivity
import whiz.dpu.uspark_pro_android.presentation.examination.InstructorExaminationActivity
import whiz.dpu.uspark_pro_android.presentation.menu.MenuViewModel
import whiz.dpu.uspark_pro_android.presentation.menu.ResultObserver
import whiz.dpu.uspark_pro_android.presentation.virtual_card.VirtualCardActivity
import whiz.uspark_pro_ui.widget.profile.FacultyView
import whiz.uspark_pro_ui.widget.profile.ClickListener

class MenuFragment : BaseFragment() {

    /**
     * Created lazily and scoped to this fragment; the repository is attached on first access,
     * which dereferences the activity, so the first read must happen while the fragment is
     * attached.
     */
    private val viewModel: MenuViewModel by lazy {
        ViewModelProviders.of(this).get(MenuViewModel::class.java).apply {
            menuRepository =
                ProfileRepository(InstructorMenuStorage(), MenuRemote(activity!!))
        }
    }
    /**
     * Loaded once from the host activity; when it is null the whole profile block in onViewCreated
     * is skipped and the header keeps its layout defaults.
     */
    private val instructor: Instructor? by lazy { activity!!.loadInstructor() }

    /**
     * Reads the flag stored by newInstance; missing arguments or a missing key both yield false.
     */
    private val isNavigatedToSetting: Boolean by lazy {
        arguments?.getBoolean("isNavigatedToSetting") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every call to onViewCreated, so a fragment created with the flag opens settings
        // each time its view is built.
        if (isNavigatedToSetting)
            AppNavigator.openAppSettings(this)

        // Disabling the layout stops the pull gesture, so srlMenu acts only as a loading indicator
        // driven by isRefreshing in setupViews.
        srlMenu.isEnabled = false

        // Profile
        instructor?.let {
            // User image
            vProfile.findViewById<CircleImageView>(R.id.ivProfile).let { ivProfile ->
                ImageLoader.loadDefaultCircularAvatar(ivProfile, it.avatarUrl)
            }

            // User name
            vProfile.findViewById<AppCompatTextView>(R.id.tvFirstName).text =
                CourseNameFormatter.format(
                    it.firstNameEn,
                    it.firstNameTh,
                    it.firstNameEn
                ).toUpperCase()
            vProfile.findViewById<AppCompatTextView>(R.id.tvLastName).text =
                CourseNameFormatter.format(
                    it.lastNameEn,
                    it.lastNameTh,
                    it.lastNameEn
                ).toUpperCase()

            // User ID
            vProfile.findViewById<TextView>(R.id.tvInstructorId).text =
                vProfile.context.resources.getString(R.string.instructor_profile_instructor_id, it.id)

            // User department & program
            val department = CourseNameFormatter.format(
                it.departmentEn,
                it.departmentTh,
                it.departmentEn
            ).toUpperCase()
            // Unlike the name and department fields, the program is formatted with isShowShortName
            // = false before it is uppercased.
            val program = CourseNameFormatter.format(
                it.programEn,
                it.programTh,
                it.programEn,
                isShowShortName = false
            ).toUpperCase()
            vProfile.findViewById<FacultyView>(R.id.vFaculty).bind(
                it.faculty,
                department,
                program
            )

            // User virtual card
            vProfile.findViewById<CardView>(R.id.cvVirtualCard).apply {
                // The click action starts VirtualCardActivity only while the fragment still has a
                // host activity; a detached fragment ignores the tap.
                setOnClickListener(ClickListener(vProfile, it) {
                    activity?.let { host ->
                        host.startActivity<VirtualCardActivity>()
                    }
                })
            }
        }

        // Version
        tvVersion.apply {
            // The version text comes from the string resource, filled with two fixed literal
            // arguments.
            text = this@MenuFragment.resources.getString(
                R.string.menu_app_version,
                "3.2.5",
                "202008161"
            )
        }

        // Initial loading state
        viewModel.state.apply {
            // Loading is set and rendering cleared before subscribing, so the indicator shows
            // until ResultObserver updates the state.
            menuLoading.value = true
            viewRendering.value = null
        }
        // observeForever delivers results whatever the fragment's lifecycle state; if the
        // repository is null nothing is subscribed.
        viewModel.menuRepository?.observeMenu()?.observeForever(ResultObserver(viewModel))
    }

    override fun setupViews() {
        viewModel.state.menuLoading.observe(this, Observer { shouldShow ->
            srlMenu.apply {
                // Only an explicit true shows the indicator; false and null both hide it.
                isRefreshing = shouldShow == true
            }
        })
    }

    override fun bindListeners() {
        viewModel.menuData.observe(this, Observer { menuResponse ->
            menuResponse?.let {
                // The current semester is saved before the list is rebuilt, and the same semester
                // is passed to every item.
                activity!!.saveCurrentSemester(it.currentSemester)

                // Clearing first makes each emission replace the items instead of appending to
                // them.
                llMenu.removeAllViews()

                it.sections.forEach { menu ->
                    MenuFragment.addMenuItem(this, menu, it.currentSemester)
                }
            }
        })
    }

    override fun fetchData() {
        viewModel.errorMessage.observe(this, Observer { apiError ->
            apiError?.let {
                ErrorDialogs.showError(activity, it)
            }
        })
    }

    override fun onDestroyView() = super.onDestroyView()

    @SuppressLint("DefaultLocale")
    companion object {
        // Builds one MenuView per section, binds it with a callback that receives the item's scene
        // string, and appends it to llMenu. Taps are ignored while the view is disabled. The when
        // branches are tried top to bottom and the first match wins, so the case-sensitive Play
        // Store check must stay ahead of the generic http branch.
        private fun addMenuItem(fragment: MenuFragment, menu: Menu, semester: Semester) {
            val llMenu = fragment.llMenu

            val menuView = MenuView(fragment.requireContext())
            menuView.bind(menu, semester) { scene ->
                if (menuView.isEnabled) {
                    when {
                        scene.startsWith("https://play.google.com") -> {
                            val splited = scene.split("|")
                            val storeLink = splited.getOrElse(0) { "" }
                            CustomTabsIntent.Builder().build().launchUrl(
                                menuView.context,
                                Uri.parse(storeLink)
                            )
                        }
                        // Scheme prefixes are matched case-insensitively, and a bare "www" address
                        // is also opened in a Custom Tab, over http.
                        scene.startsWith("http", ignoreCase = true)
                                || scene.startsWith("https", ignoreCase = true)
                                || scene.startsWith("www", ignoreCase = true) -> {
                            CustomTabsIntent.Builder().build().launchUrl(
                                menuView.context,
                                Uri.parse(if (scene.startsWith("www", ignoreCase = true)) "http://$scene" else scene)
                            )
                        }
                        scene.startsWith("fb://", ignoreCase = true) -> {
                            val fbPageID = scene.let {
                                val idx = it.indexOf("id=")
                                if (idx != -1) {
                                    val startIdx = idx + "id=".length
                                    return@let it.substring(startIdx, it.length)
                                }
                                return@let it
                            }
                            val appIntent = DisplayHelper.facebookPageIntent(fragment.activity!!, fbPageID)
                            // A null intent from DisplayHelper falls back to the web profile page
                            // for the same ID in a Custom Tab.
                            if (appIntent != null) {
                                fragment.startActivity(appIntent)
                            } else {
                                CustomTabsIntent.Builder().build().launchUrl(
                                    menuView.context,
                                    Uri.parse("https://www.facebook.com/profile.php?id=$fbPageID")
                                )
                            }
                        }
                        // In-app screens match only on exact equality with the Screen names, and
                        // each starts through the host activity if one is attached.
                        scene == Screen.ADVISEE_LIST.screenName -> {
                            fragment.activity?.startActivity<AdviseeListActivity>()
                        }
                        scene == Screen.CLASS_SCHEDULE.screenName -> {
                            fragment.activity?.startActivity<ClassScheduleActivity>()
                        }
                        scene == Screen.EXAM.screenName -> {
                            fragment.activity?.startActivity<InstructorExaminationActivity>()
                        }
                        scene == Screen.CALENDAR.screenName -> {
                            fragment.activity?.startActivity<AcademicCalendarActivity>()
                        }
                        scene == Screen.SETTING.screenName -> {
                            AppNavigator.openAppSettings(fragment)
                        }
                        scene == Screen.SIGN_OUT.screenName -> {
                            // Sign-out asks for confirmation first; the positive button logs out
                            // and moves to the welcome screen in the logout callback, and the
                            // negative button uses DismissAction.
                            fragment.activity!!.alert(
                                menuView.resources.getString(R.string.logout_confirmation_message)
                            ) {
                                positiveButton(
                                    menuView.resources.getString(R.string.logout_confirm),
                                    onClicked = {
                                        fragment.activity!!.logout {
                                            fragment.activity?.navigateToWelcome()
                                        }
                                    })
                                negativeButton(
                                    menuView.resources.getString(R.string.logout_cancel),
                                    DismissAction.INSTANCE
                                )
                            }.show()
                        }
                        else -> {}
                    }
                }
            }

            // The view is added whatever its scene is; scenes matching no branch produce an item
            // whose taps do nothing.
            llMenu.addView(menuView)
        }

        // The flag is stored in the arguments bundle rather than a field, so it survives framework
        // recreation of the fragment and is read back by isNavigatedToSetting.
        fun newInstance(
            isNavigatedToSetting: Boolean): MenuFragment {
            val fragment = MenuFragment()
            val args = Bundle()
            args.putBoolean("isNavigatedToSetting", isNavigatedToSetting)
            fragment.arguments = args
            return fragment
        }
    }

}
