package unnamed

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.startActivity

/** After a logout from the menu: opens the sign-in service's sign-out page (or the sign-in) and closes the app's screens. */
fun Activity.navigateToWelcome() {
    AppNavigator.restartSession(this)
    // Finishes this activity and those below it in the task, after restartSession has started the
    // next screen.
    finishAffinity()
}

/** Starts activity [T] (Anko's startActivity under the name the screens use). */
inline fun <reified T : Activity> Context.start() = startActivity<T>()
