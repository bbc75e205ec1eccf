package whiz.dpu.uspark_pro_android.presentation.welcome

import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.support.customtabs.CustomTabsIntent
import android.support.v7.app.AlertDialog
import unnamed.ApiConfig
import unnamed.AppSettingsRepository
import unnamed.BaseActivity
import unnamed.SummaryRepositoryImpl
import unnamed.loadAuthenticationInformation
import unnamed.loadInstructor
import unnamed.loadUserSetting
import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.login.AdfsLoginActivity
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity
import whiz.dpu.uspark_pro_android.presentation.term_condition.TermAndConditionActivity

/**
 * The start screen: checks the minimum app version, then opens the sign-in, the terms or the main
 * screen by the stored session.
 */
class WelcomeActivity : BaseActivity() {

    override fun initViews() {
        setContentView(R.layout.activity_welcome)
    }

    override fun setupListeners() {
    }

    override fun loadData() {
        // Observed with this activity's lifecycle, so a result after the screen is destroyed is
        // not delivered.
        SummaryRepositoryImpl(AppSettingsRepository(this)).getMinimumVersion().observe(this, Observer { wrapper ->
            // The check went without the session's token (AppSettingsRepository): it is applied again.
            ApiConfig.ApiSetup.applyHeaders(loadAuthenticationInformation(this)?.token ?: "")
            // A failed check (no data) does not hold the user at the start screen.
            val minimumVersionCode = wrapper?.data?.minimumVersionCode ?: 0
            // Example: minimum 12 with app version 11 shows the dialog. A failed check gives 0 and
            // routes on.
            if (minimumVersionCode > appVersionCode()) {
                showUpdateDialog()
            } else {
                routeBySession()
            }
        })
    }

    /**
     * versionCode is deprecated from API 28 in favour of longVersionCode. The Int form is compared
     * with minimumVersionCode.
     */
    @Suppress("DEPRECATION")
    private fun appVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    /** This version is no longer accepted: the only way on is the store page. */
    private fun showUpdateDialog() {
        // Not cancelable: Back and outside taps do not dismiss it, so routeBySession never runs.
        AlertDialog.Builder(this)
                .setMessage(R.string.start_update_message)
                .setCancelable(false)
                .setPositiveButton(R.string.start_update_button) { _, _ ->
                    CustomTabsIntent.Builder().build().launchUrl(this,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    // The start screen closes after opening the store page, so the app has to be
                    // started again.
                    finish()
                }
                .show()
    }

    /**
     * The instructor is the last thing a sign-in stores, so without it the sign-in did not finish.
     */
    private fun routeBySession() {
        val next = when {
            // The session is checked before the terms, so a signed-out user always signs in first.
            loadAuthenticationInformation(this) == null || loadInstructor() == null -> AdfsLoginActivity::class.java
            // A missing stored setting also routes to the terms.
            loadUserSetting()?.acceptedTermAndConditionAt == null -> TermAndConditionActivity::class.java
            else -> MainActivity::class.java
        }
        startActivity(Intent(this, next))
        // Finished, so Back from the next screen does not return here.
        finish()
    }
}
