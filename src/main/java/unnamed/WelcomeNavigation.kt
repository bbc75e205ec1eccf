package unnamed

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.startActivity

/** Closes the app's screens and opens the start screen (after a logout from the menu). */
fun Activity.navigateToWelcome() {
    finishAffinity()
    startActivity(AppNavigator.createStartIntent(this))
}

/** Starts activity [T] (Anko's startActivity under the name the screens use). */
inline fun <reified T : Activity> Context.start() = startActivity<T>()
