@file:JvmName("SessionStorageKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import st.lowlevel.storo.Storo

/*
 * The signed-in session, kept in SharedPreferences: the tokens, the instructor, the user setting and
 * the current semester (JSON). The device id and the push token belong to the device and outlive a
 * logout, so they are kept apart.
 */

private const val SESSION_PREFERENCES = "session"
/**
 * A separate file, so clearSessionPreferences, which clears only the session file, leaves the
 * device id and push token in place.
 */
private const val DEVICE_PREFERENCES = "device"
private const val KEY_AUTHENTICATION_INFORMATION = "authenticationInformation"
private const val KEY_ID_TOKEN = "idToken"
private const val KEY_INSTRUCTOR = "instructor"
private const val KEY_USER_SETTING = "userSetting"
private const val KEY_CURRENT_SEMESTER = "currentSemester"
private const val KEY_DEVICE_ID = "deviceId"
private const val KEY_FIREBASE_TOKEN = "firebaseToken"

private fun Context.sessionPreferences(): SharedPreferences =
        getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)

private fun Context.devicePreferences(): SharedPreferences =
        getSharedPreferences(DEVICE_PREFERENCES, Context.MODE_PRIVATE)

private fun Context.saveJson(key: String, value: Any) {
    // apply writes to disk in the background. A read through the same preferences right afterwards
    // already sees the new value.
    sessionPreferences().edit().putString(key, JsonUtilsKt.toJson(value)).apply()
}

/** Null when nothing is stored or the stored text cannot be read as the class. */
private fun <T> Context.loadJson(key: String, classOfT: Class<T>): T? {
    val json = sessionPreferences().getString(key, null) ?: return null
    return try {
        // Uses the same date pattern that saveTermsAccepted writes. A value that fails to parse
        // makes the whole load return null, not a partial object.
        GsonBuilder().registerTypeAdapterFactory(StringAdapterFactory())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create()
                .fromJson(json, classOfT)
    } catch (e: Exception) {
        null
    }
}

fun loadAuthenticationInformation(context: Context): AuthenticationInformation? =
        context.loadJson(KEY_AUTHENTICATION_INFORMATION, AuthenticationInformation::class.java)

fun Context.saveAuthenticationInformation(authenticationInformation: AuthenticationInformation) {
    saveJson(KEY_AUTHENTICATION_INFORMATION, authenticationInformation)
}

/** The ADFS id token; empty when none is stored. */
fun Context.loadIdToken(): String = sessionPreferences().getString(KEY_ID_TOKEN, null) ?: ""

fun Context.saveIdToken(idToken: String) {
    sessionPreferences().edit().putString(KEY_ID_TOKEN, idToken).apply()
}

/** Empty when no device id has been stored yet. */
fun Context.loadDeviceId(): String = devicePreferences().getString(KEY_DEVICE_ID, null) ?: ""

fun Context.saveDeviceId(deviceId: String) {
    devicePreferences().edit().putString(KEY_DEVICE_ID, deviceId).apply()
}

/** The push token; empty when none has been received yet. */
fun Context.loadFirebaseToken(): String = devicePreferences().getString(KEY_FIREBASE_TOKEN, null) ?: ""

fun Context.saveFirebaseToken(token: String) {
    devicePreferences().edit().putString(KEY_FIREBASE_TOKEN, token).apply()
}

fun Context.loadInstructor(): Instructor? = loadJson(KEY_INSTRUCTOR, Instructor::class.java)

fun Context.saveInstructor(instructor: Instructor) {
    saveJson(KEY_INSTRUCTOR, instructor)
}

fun Context.loadUserSetting(): UserSettingResponse? = loadJson(KEY_USER_SETTING, UserSettingResponse::class.java)

fun Context.saveUserSetting(userSetting: UserSettingResponse) {
    saveJson(KEY_USER_SETTING, userSetting)
}

/** Records on the stored user setting that the terms were accepted now, as the server did. */
fun Context.saveTermsAccepted() {
    // Read as a raw JsonObject, so only the one field changes and every other stored field passes
    // through untouched. With no stored setting, nothing is written.
    val userSetting = loadJson(KEY_USER_SETTING, JsonObject::class.java) ?: return
    // The pattern has no zone, so the time is written in the device's default time zone.
    userSetting.add("acceptedTermAndConditionAt", GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create().toJsonTree(Date()))
    saveJson(KEY_USER_SETTING, userSetting)
}

fun getCurrentSemester(context: Context): Semester? = context.loadJson(KEY_CURRENT_SEMESTER, Semester::class.java)

fun Context.saveCurrentSemester(semester: Semester) {
    saveJson(KEY_CURRENT_SEMESTER, semester)
}

/** Forgets the signed-in session; the device id and the push token stay. */
fun Context.clearSessionPreferences() {
    sessionPreferences().edit().clear().apply()
}

/**
 * Unregisters this device's push token (when there is one), logs out on the server, then, whatever
 * those answered, clears the session, the cached data and the auth header, and calls [onLoggedOut]
 * on the main thread.
 */
fun Activity.logout(onLoggedOut: () -> Unit) {
    val deviceId = loadDeviceId()
    val firebaseToken = loadFirebaseToken()
    // Empty when no instructor is stored. The server logout is still sent.
    val userId = loadInstructor()?.id ?: ""
    // With a blank token the unregister call is skipped and the chain goes straight to the server
    // logout.
    val unregisterPush = if (firebaseToken.isBlank()) {
        Completable.complete()
    } else {
        // onErrorComplete lets a failed unregister still lead on to the logout.
        NotificationRemote(this).unregisterDevice(deviceId, firebaseToken).ignoreElement().onErrorComplete()
    }
    // The unregister runs before the logout, and both run before the auth header is cleared in the
    // subscribe block.
    unregisterPush
            .andThen(AccountRemote(this).logout(userId, deviceId).ignoreElement().onErrorComplete())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The id token stays for the sign-out page (AppNavigator.restartSession), which clears it.
                val idToken = loadIdToken()
                // Clearing wipes the id token along with the rest of the session, which is why it
                // is read before and written back after.
                clearSessionPreferences()
                saveIdToken(idToken)
                Storo.clear()
                // Same reset as onSessionExpired: later requests are set up with an empty token.
                ApiConfig.ApiSetup.applyHeaders("")
                onLoggedOut()
            }
}
