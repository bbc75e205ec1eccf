package unnamed

import android.app.Activity

/** Closes the app's screens and opens the start screen (after a logout from the menu). */
fun Activity.navigateToWelcome() {
    finishAffinity()
    startActivity(AppNavigator.createStartIntent(this))
}
