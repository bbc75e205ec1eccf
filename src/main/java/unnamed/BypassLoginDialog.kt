/*
 * Shows a dialog that signs an instructor in from a username alone and then routes the host
 * activity to the next screen. Pressing OK reads the username, gets or creates a device id, and
 * asks LoginViewModel for an auth token. Observers then chain the steps: a login result stores the
 * token and fetches user settings, settings trigger a profile fetch, and the profile decides
 * between the terms screen and the main screen. Loading and error LiveData drive a shared progress
 * dialog and an alert.
 */
package unnamed

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.jetbrains.anko.alert
import org.jetbrains.anko.okButton
import org.jetbrains.anko.progressDialog
import st.lowlevel.storo.Storo
import java.util.UUID
import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.login.LoginViewModel
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity
import whiz.dpu.uspark_pro_android.presentation.term_condition.TermAndConditionActivity

class BypassLoginDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog{

        // Must run before the click listeners fire, since they read from this lateinit view.
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bypass_login, null, false)

        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        dialogView.findViewById<TextView>(R.id.tvOK).setOnClickListener {
            val etInstructorUsername = dialogView.findViewById<EditText>(R.id.etInstructorUsername)
            val username  = etInstructorUsername.text.toString()

            // Any exception, such as a missing telephony service, falls back to an empty operator
            // name rather than blocking login.
            val networkOperatorName = try {
                (activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
            } catch (e: Exception) {
                ""
            }

            var deviceId = activity!!.loadDeviceId()
            // Generate and persist a new device id when none has been stored yet
            if (deviceId == null || deviceId.isBlank()) {
                deviceId = UUID.randomUUID().toString()
                activity!!.saveDeviceId(deviceId)
            }
            // A blank username sends nothing and leaves the dialog open with no message.
            if (!username.isBlank()) {
                viewModel.refreshAuthToken(username = username, deviceId = deviceId, operatorName = networkOperatorName)
            }

        }

        // Both flags drive the same progress dialog, so the latest emission wins: loading becoming
        // false hides it even while processing is still true.
        listOf(viewModel.state.loading, viewModel.state.processing).forEach { loading ->
            loading.observe(this, Observer {
                if (it == true) {
                    loadingDialog.show()
                } else {
                    loadingDialog.dismiss()
                }
            })
        }

        //Observe view model
        viewModel.loginResult.observe(this, Observer { response ->
            if (response != null) {
                // Headers are applied before fetchUserSetting so the follow-up request carries the
                // new token.
                ApiConfig.ApiSetup.applyHeaders(response.token)
                activity!!.saveAuthenticationInformation(response)
                viewModel.fetchUserSetting()
            }
        })

        viewModel.userSettingResult.observe(this, Observer { response ->
            if (response != null) {
                activity!!.saveUserSetting(response)
                viewModel.fetchProfile()
            }
        })

        viewModel.profileResult.observe(this, Observer { response ->
            if (response != null) {
                activity!!.saveInstructor(response)
                // Reads the stored settings rather than the response; if they are null, nothing
                // navigates and the activity stays open.
                val userSetting = activity!!.loadUserSetting()
                if (userSetting != null) {
                    Storo.clear()
                    activity?.let { context ->
                        //If accept T&C at != null-> No need to show T&C again
                        if (userSetting.acceptedTermAndConditionAt == null) {

                            val appLanguage = userSetting.parseSetting()
                            // Only country "TH" selects Thai; any other value, including null,
                            // selects English. If parseSetting returns null, an empty setting
                            // string is saved.
                            if (response.country == "TH") {
                                appLanguage?.setLanguage("th")
                            } else {
                                appLanguage?.setLanguage("en")
                            }

                            val appLanguageJson = if (appLanguage != null) {
                                appLanguage.toJson()
                            } else null

                            //Save & update default language
                            userSetting.setSetting(appLanguageJson ?: "")
                            context.saveUserSetting(userSetting)
                            context.start<TermAndConditionActivity>()
                        } else {
                            context.start<MainActivity>()
                        }
                    }
                    // Closes the host activity after the next screen has been started.
                    activity!!.finish()
                }
            }
        })

        viewModel.loginError.observe(this, Observer { errorRes ->
            if (errorRes != null) {
                // Turns the error into text with the activity context and shows it with a single
                // OK button.
                val message = ErrorMessageKt.resolveErrorMessage(errorRes, activity!!)
                activity!!.alert(message) {
                    okButton { }
                }.show()
            }
        })


        val dialog=AlertDialog.Builder(context!!).create()
        dialog.setView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        // Neither outside touches nor back close the dialog, so only Cancel or finishing the
        // activity ends it.
        dialog.setCancelable(false)
        return dialog
    }


    /**
     * Scoped to this fragment and created on first access in onCreateDialog, so the activity must
     * already be attached when initRepositories runs.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java).apply {
            initRepositories(activity!!)
        }
    }

    /**
     * Built on the first loading emission and reused for every later show and dismiss.
     */
    private val loadingDialog by lazy {
        activity!!.progressDialog(resources.getString(R.string.general_alertmessage_pleasewait_title)) { }
    }

    lateinit var dialogView: View
    private var text = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
