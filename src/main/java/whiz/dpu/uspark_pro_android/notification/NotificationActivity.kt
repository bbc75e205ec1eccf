package whiz.dpu.uspark_pro_android.notification

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsIntent
import unnamed.AppNavigator

/**
 * Opened by tapping a push notification (extra "deepLink"): starts the app from its start screen
 * and opens the message's link, if it has one, in a Custom Tab.
 */
class NotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started first, so the Custom Tab opens over the app's start screen. This activity then
        // finishes at once.
        startActivity(AppNavigator.createStartIntent(this))
        val deepLink = intent.getStringExtra("deepLink") ?: ""
        if (deepLink.isNotBlank()) {
            CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(deepLink))
        }
        finish()
    }
}
