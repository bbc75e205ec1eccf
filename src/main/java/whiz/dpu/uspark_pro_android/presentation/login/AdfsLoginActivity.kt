package whiz.dpu.uspark_pro_android.presentation.login

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.UUID
import st.lowlevel.storo.Storo
import unnamed.ApiConfig
import unnamed.BaseActivity
import unnamed.BypassLoginDialog
import unnamed.ErrorDialogs
import unnamed.loadDeviceId
import unnamed.loadUserSetting
import unnamed.saveAuthenticationInformation
import unnamed.saveDeviceId
import unnamed.saveIdToken
import unnamed.saveInstructor
import unnamed.saveUserSetting
import whiz.dpu.uspark_pro_android.USparkProApplication
import whiz.dpu.uspark_pro_android.prd.R
import whiz.dpu.uspark_pro_android.presentation.main.MainActivity
import whiz.dpu.uspark_pro_android.presentation.term_condition.TermAndConditionActivity

/**
 * The university sign-in (OAuth authorization code): the sign-in page in a WebView; its redirect to
 * REDIRECT_URI brings the code, which is exchanged for the tokens, then the app session, the
 * account setting and the profile are fetched, and the terms or the main screen follow. A long
 * press on the logo opens the sign-in by user name (BypassLoginDialog).
 */
class AdfsLoginActivity : BaseActivity() {

    /**
     * Each new activity instance calls initRepositories again on the retained view model,
     * replacing its repositories.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java).apply {
            initRepositories(this@AdfsLoginActivity)
        }
    }

    /**
     * Looked up on every access, so it is valid only after setContentView in initViews.
     */
    private val wvAdfsLogin: WebView
        get() = findViewById<WebView>(R.id.wvAdfsLogin)!!

    override fun initViews() {
        setContentView(R.layout.activity_adfs_login)
        wvAdfsLogin.settings.javaScriptEnabled = true
        // This client is what hands every URL to onRedirect. Without it the redirect would never
        // reach the token exchange.
        wvAdfsLogin.webViewClient = AdfsWebViewClient(this)
    }

    override fun setupListeners() {
        findViewById<View>(R.id.ivLogo)!!.setOnLongClickListener {
            // Returning true consumes the long press, so no plain click follows it.
            BypassLoginDialog().show(supportFragmentManager, BypassLoginDialog::class.java.simpleName)
            true
        }

        // Both flags drive one dialog. Whichever flag turns false dismisses it, even while the
        // other is still true.
        listOf(viewModel.state.loading, viewModel.state.processing).forEach { loading ->
            loading.observe(this, Observer {
                if (it == true) {
                    loadingDialog.show()
                } else {
                    loadingDialog.dismiss()
                }
            })
        }

        viewModel.tokenResult.observe(this, Observer { response ->
            if (response != null) {
                // Kept for the sign-out page (AppNavigator.restartSession).
                saveIdToken(response.idToken ?: "")
                // A missing access token is sent as an empty string rather than skipping the
                // sign-in.
                viewModel.loginWithToken(token = response.accessToken ?: "", deviceId = deviceId(), operatorName = operatorName())
            }
        })

        // From here on as in BypassLoginDialog.
        viewModel.loginResult.observe(this, Observer { response ->
            if (response != null) {
                // The headers are applied before the next requests, so the setting and profile
                // calls carry the new session token.
                ApiConfig.ApiSetup.applyHeaders(response.token)
                saveAuthenticationInformation(response)
                // The steps run strictly in turn: the session, then the setting, then the profile.
                viewModel.fetchUserSetting()
            }
        })

        viewModel.userSettingResult.observe(this, Observer { response ->
            if (response != null) {
                saveUserSetting(response)
                viewModel.fetchProfile()
            }
        })

        viewModel.profileResult.observe(this, Observer { response ->
            if (response != null) {
                saveInstructor(response)
                // This reads the setting stored when userSettingResult arrived. If none is stored,
                // the screen stays and nothing opens.
                val userSetting = loadUserSetting()
                if (userSetting != null) {
                    // Every Storo entry is cleared before the next screen opens.
                    Storo.clear()
                    // Terms not accepted yet: first sign-in, the default language follows the
                    // instructor's country.
                    if (userSetting.acceptedTermAndConditionAt == null) {
                        val appLanguage = userSetting.parseSetting()
                        // Any country other than "TH", including null, gets "en".
                        appLanguage?.setLanguage(if (response.country == "TH") "th" else "en")
                        // If the setting cannot be parsed, an empty setting string is stored.
                        userSetting.setSetting(appLanguage?.toJson() ?: "")
                        saveUserSetting(userSetting)
                        startActivity(Intent(this, TermAndConditionActivity::class.java))
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                    // Finished, so Back does not return to the sign-in page.
                    finish()
                }
            }
        })

        viewModel.loginError.observe(this, Observer { error ->
            if (error != null) {
                // The sign-in service's own error body (error, error_description) fills neither
                // description nor statusCode: the app's text for an unknown status code.
                ErrorDialogs.showError(this, error.apply { if (description == null) description = "" })
                // The code is spent: the sign-in page again.
                wvAdfsLogin.loadUrl(authorizeUrl())
            }
        })
    }

    override fun loadData() {
        wvAdfsLogin.loadUrl(authorizeUrl())
    }

    /**
     * Example: adfsBaseUrl +
     * "adfs/oauth2/authorize?client_id=instructor-app&redirect_uri=instructorapp%3A%2F%2Fadfs%2Flogin&response_type=code&scope=openid&resource=instructor-api".
     * The builder encodes the values, and adfsBaseUrl must end with "/".
     */
    private fun authorizeUrl(): String =
            Uri.parse(USparkProApplication.adfsBaseUrl + "adfs/oauth2/authorize").buildUpon()
                    .appendQueryParameter("client_id", CLIENT_ID)
                    .appendQueryParameter("redirect_uri", REDIRECT_URI)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("scope", SCOPE)
                    .appendQueryParameter("resource", RESOURCE)
                    .build().toString()

    /**
     * Takes the sign-in service's redirect to REDIRECT_URI (not loaded in the WebView) and sends
     * its code to the token exchange. False for any other page, which the WebView loads.
     */
    fun onRedirect(url: String?): Boolean {
        // This is a prefix match, so the redirect counts with any query string after it.
        if (url == null || !url.startsWith(REDIRECT_URI)) {
            return false
        }
        val code = Uri.parse(url).getQueryParameter("code")
        // A redirect without a code still returns true. The WebView does not load it, and no token
        // is requested.
        if (code != null) {
            viewModel.requestToken(CLIENT_ID, SCOPE, GRANT_TYPE, CLIENT_SECRET, REDIRECT_URI, code)
        }
        return true
    }

    /** The stored device id, or a new one stored now (as BypassLoginDialog does). */
    private fun deviceId(): String {
        var deviceId = loadDeviceId()
        // Blank covers both empty and whitespace-only ids.
        if (deviceId.isBlank()) {
            deviceId = UUID.randomUUID().toString()
            saveDeviceId(deviceId)
        }
        return deviceId
    }

    /**
     * Any failure gives an empty name, including a missing telephony service, whose null cast
     * throws.
     */
    private fun operatorName(): String = try {
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The default shouldOverrideUrlLoading(WebView, WebResourceRequest) comes here too. */
    private class AdfsWebViewClient(private val activity: AdfsLoginActivity) : WebViewClient() {
        @Suppress("OverridingDeprecatedMember", "DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = activity.onRedirect(url)
    }

    companion object {
        // This app's registration at the university sign-in service.
        const val CLIENT_ID = "instructor-app"
        /**
         * onRedirect matches URLs by this prefix. It is sent both in the authorize URL and in the
         * token exchange.
         */
        const val REDIRECT_URI = "instructorapp://adfs/login"
        const val RESOURCE = "instructor-api"
        const val SCOPE = "openid"
        const val GRANT_TYPE = "authorization_code"
        /** A native (public) client has no secret. */
        const val CLIENT_SECRET = ""
    }
}
