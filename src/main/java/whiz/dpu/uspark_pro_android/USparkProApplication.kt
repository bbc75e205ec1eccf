package whiz.dpu.uspark_pro_android

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.github.kittinunf.fuel.core.FuelManager
import java.net.URL
import java.util.Locale
import st.lowlevel.storo.Storo
import unnamed.ApiConfig
import unnamed.AppNavigator
import unnamed.clearSessionPreferences
import unnamed.loadAuthenticationInformation
import unnamed.loadUserSetting
import whiz.dpu.uspark_pro_android.prd.R
import whiz.uspark_pro_data.USparkProDataKt

/**
 * Sets up the network layer at start (base URL, API key, cache storage, the stored session's token
 * and the session-expired hook) and holds the app's current locale.
 */
class USparkProApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first: ApiConfig's static initialiser loads libapi-url, which holds the natives read
        // below. RefreshTokenHandler may call the hook on a network thread.
        ApiConfig.setOnSessionExpired {
            Handler(Looper.getMainLooper()).post { onSessionExpired() }
        }
        val apiBaseUrl = USparkProDataKt.apiBaseUrl(FLAVOR)
        FuelManager.instance.basePath = apiBaseUrl
        ApiConfig.setApiKey(USparkProDataKt.apiKey(FLAVOR))
        // The path and query of the API URL are dropped. A port is kept when the URL has one,
        // since the authority includes it.
        adfsBaseUrl = URL(apiBaseUrl).let { "${it.protocol}://${it.authority}/" }
        ApiConfig.ApiSetup.initStorage(this)
        // With no stored session the header is set from an empty token.
        ApiConfig.ApiSetup.applyHeaders(loadAuthenticationInformation(this)?.token ?: "")

        // Falls back to English when no setting is stored or it yields no code.
        val languageCode = loadUserSetting()?.parseSetting()?.code ?: "en"
        // "cn" is not a Locale language code, so it is mapped to Locale.CHINA (zh_CN).
        currentLocale = if (languageCode == "cn") Locale.CHINA else Locale(languageCode)
    }

    /** Logs out on this device only and opens the sign-in screen in a new task. */
    private fun onSessionExpired() {
        // The same reset as logout but without the server calls. Unlike logout, the id token is
        // not kept.
        clearSessionPreferences()
        Storo.clear()
        ApiConfig.ApiSetup.applyHeaders("")
        Toast.makeText(this, R.string.general_alertmessagae_session_expired, Toast.LENGTH_LONG).show()
        // NEW_TASK is required when starting from the Application context. CLEAR_TASK drops the
        // screens of the expired session.
        startActivity(AppNavigator.adfsLoginIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    companion object {
        /** The build flavour, the prefix of the libapi-url lookups. */
        private const val FLAVOR = "prd"

        /** The app's language: from the stored setting at start, then set by BaseActivity. */
        @JvmStatic
        var currentLocale: Locale = Locale("en")
            private set

        @JvmStatic
        fun setLocale(locale: Locale) {
            // Not persisted here. The next start reads the stored setting again.
            currentLocale = locale
        }

        /**
         * Root of the university sign-in service (ADFS), ending in "/": the server (scheme, host,
         * port) of the API base URL.
         */
        @JvmStatic
        var adfsBaseUrl: String = ""
            private set

        /**
         * The sign-in service's sign-out page, which returns to AdfsLogoutActivity (the manifest's
         * instructorapp://adfs/logout); AppNavigator.restartSession appends the id token.
         */
        @JvmStatic
        fun getLogoutUrl(): String = adfsBaseUrl + "adfs/oauth2/logout?post_logout_redirect_uri=instructorapp://adfs/logout&id_token_hint="
    }
}
