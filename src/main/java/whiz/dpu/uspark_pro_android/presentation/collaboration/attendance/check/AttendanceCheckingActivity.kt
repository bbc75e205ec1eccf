/*
 * Takes attendance for one class session: it loads the member list through the view model, lets
 * the user set each member's status by hand or through an ultrasonic round, and saves the list.
 * Intent extras pick the mode: a sessionId of 0 loads and saves with loadMembers/saveMembers, and
 * any other value uses load/save. The shared members list is filled from the view model's group
 * LiveData and then changed in place by the manual dialog callback and by socket
 * "receiveUltrasonic" events, and each change is followed by a recount. The socket connects in
 * onStart and gets its receive listener only after an "authenticated" reply; the ChirpConnect
 * instance lives from onResume to onPause.
 */
package whiz.dpu.uspark_pro_android.presentation.collaboration.attendance.check

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.chirp.connect.ChirpConnect
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.jetbrains.anko.alert
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.okButton
import org.json.JSONObject
import java.net.URISyntaxException
import unnamed.AppNavigator
import unnamed.AppSignatures
import unnamed.AttendanceCheckingDialog
import unnamed.AttendanceSignalDialog
import unnamed.AttendanceStatus
import unnamed.AttendantsApi
import unnamed.BaseActivity
import unnamed.CourseNameFormatter
import unnamed.DateFormatter
import unnamed.ErrorDialogs
import unnamed.Member
import unnamed.MeasureMethod
import unnamed.NetworkGroupRepository
import unnamed.loadAuthenticationInformation
import unnamed.logout
import whiz.dpu.uspark_pro_android.prd.R
import whiz.uspark_pro_ui.widget.attendance.checking.AttendanceCheckingStudentListView

/**
 * Implements AttendanceListener so that AttendanceCheckingDialog can report the chosen status back
 * through onAttendanceSelected.
 */
class AttendanceCheckingActivity : BaseActivity(), AttendanceCheckingDialog.AttendanceListener {

    companion object {
        init {
            // Loads the native library that backs the four external functions below; it runs once,
            // when the class is first loaded.
            System.loadLibrary("api-url")
        }
    }

    /**
     * Each native getter takes the app signature from AppSignatures and returns a string: the
     * Chirp key, secret or config, or the socket base URL.
     */
    private external fun getChirpAppKey(sha1: String): String
    private external fun getChirpAppSecret(sha1: String): String
    private external fun getChirpAppConfig(sha1: String): String
    private external fun getAttendanceSocketBaseURL(sha1: String): String

    /**
     * The values are lazy, so the native call and the signature lookup happen on first use, which
     * is in onResume.
     */
    private val chirpAppKey: String by lazy { getChirpAppKey(AppSignatures.getAppSignature(applicationContext)) }
    private val chirpAppSecret: String by lazy { getChirpAppSecret(AppSignatures.getAppSignature(applicationContext)) }
    private val chirpAppConfig: String by lazy { getChirpAppConfig(AppSignatures.getAppSignature(applicationContext)) }
    /**
     * Null between onPause and the next onResume.
     */
    private var chirpConnect: ChirpConnect? = null

    /**
     * Wires a network-backed data source into the view model on first access; the view model is
     * scoped to this activity.
     */
    private val viewModel: AttendanceCheckingViewModel by lazy {
        ViewModelProviders.of(this).get(AttendanceCheckingViewModel::class.java).also {
            it.itemDataSource = NetworkGroupRepository(AttendantsApi(this))
        }
    }

    /**
     * A malformed URL leaves the socket null, and every later use goes through ?. so the screen
     * then works without live updates.
     */
    private val socket: Socket? by lazy {
        try {
            IO.socket(getAttendanceSocketBaseURL(AppSignatures.getAppSignature(applicationContext)))
        } catch (e: URISyntaxException) {
            null
        }
    }

    /**
     * A value of 0 for classId or sessionId means the extra was missing; a sessionId of 0 selects
     * the new-session path throughout.
     */
    private val classId by lazy { intent.getLongExtra("classId", 0L) }
    private val sessionId by lazy { intent.getLongExtra("sessionId", 0L) }
    /**
     * Missing string extras become empty strings so they can be put into the text fields without
     * null checks.
     */
    private val checkedAtDate by lazy { intent.getStringExtra("checkedAtDate") ?: "" }
    private val checkedAtTime by lazy { intent.getStringExtra("checkedAtTime") ?: "" }
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    private val courseCode by lazy { intent.getStringExtra("courseCode") ?: "" }
    private val section by lazy { intent.getStringExtra("section") ?: "" }
    private val color by lazy { intent.getIntExtra("color", Color.BLACK) }
    private val ultrasonicDialog by lazy { AttendanceSignalDialog() }

    /**
     * Socket.IO calls this listener on its own thread, so the UI update is posted with
     * runOnUiThread.
     */
    private val onAttendanceChecking by lazy {
        Emitter.Listener {
            try {
                // A missing or non-object payload ends the handler quietly.
                val data = it.getOrNull(0) as? JSONObject ?: return@Listener
                // The values are read through toString, so numeric and string JSON values both
                // parse; unparseable text gives null, which never matches.
                val memberId = data.get("studentId").toString().toLongOrNull()
                val groupId = data.get("sectionId").toString().toLongOrNull()
                // Ignores events for other sections: a sectionId of 7 with classId 5 returns here.
                if (groupId != classId) {
                    return@Listener
                }
                // Goes on only when exactly one member has this id; no match or a duplicate id
                // drops the event.
                val newStatus = members.singleOrNull { it.id == memberId }?.id ?: return@Listener
                runOnUiThread {
                    updateMemberStatus(newStatus, AttendanceStatus.PRESENT.value, MeasureMethod.ULTRASONIC.value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The screen's working copy of the list, replaced on each group emission and then edited in
     * place; it is the list passed to save.
     */
    private val members = mutableListOf<Member>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_checking)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            showCancelDialog()
        }
        findViewById<TextView>(R.id.tvSave).also {
            it.setTextColor(color)
            it.setOnClickListener {
                // The saved list carries each member's current status and method, as set by
                // updateMemberStatus.
                if (sessionId == 0L) {
                    viewModel.saveMembers(classId, members)
                } else {
                    viewModel.save(classId, sessionId, members)
                }
            }
        }
        // Tapping a member opens the status dialog with that member's current status; the result
        // comes back in onAttendanceSelected.
        findViewById<AttendanceCheckingStudentListView>(R.id.vStudentList).setup { member ->
            AttendanceCheckingDialog.newInstance(
                    member.id,
                    member.code,
                    CourseNameFormatter.format(member.firstName, member.firstNameEn, member.firstName),
                    CourseNameFormatter.format(member.lastName, member.lastNameEn, member.lastName),
                    member.status
            ).show(supportFragmentManager, "")
        }
        findViewById<TextView>(R.id.tvTitle).text = "${courseCode} (${section})"
        // An alpha of 10 out of 255 gives the ultrasonic card a faint tint of the class color.
        ColorUtils.setAlphaComponent(color, 10).also {
            findViewById<CardView>(R.id.cvUltrasonic).setCardBackgroundColor(it)
        }
        color.also {
            findViewById<TextView>(R.id.tvUltrasonic).setTextColor(it)
            findViewById<ImageView>(R.id.ivUltrasonic).setColorFilter(it)
        }
        // The title and the load call follow the same sessionId split as the save button.
        if (sessionId == 0L) {
            findViewById<TextView>(R.id.tvName).text = getString(R.string.class_attendance_checking_new_title)
            viewModel.loadMembers(classId)
        } else {
            findViewById<TextView>(R.id.tvName).text = title
            viewModel.load(classId, sessionId)
        }
    }

    /**
     * Both loading flags drive one dialog; whichever emits last decides whether it is shown.
     */
    override fun initViews() {
        listOf(viewModel.state.memberLoading, viewModel.state.saveAttendanceLoading).forEach { liveData ->
            liveData.observe(this, Observer {
                if (it == true) loadingDialog.show() else loadingDialog.dismiss()
            })
        }
    }

    override fun setupListeners() {
        // Null emissions are skipped, so the list and the counts keep their last values.
        viewModel.group.observe(this, Observer { record ->
            if (record != null) {
                /**
                 * A new session shows the date from the loaded record, and an existing one shows
                 * the date and time passed in the intent.
                 */
                if (sessionId == 0L) {
                    findViewById<TextView>(R.id.tvDate).text = "${DateFormatter.formatDate(record.date)} (${DateFormatter.formatTime(record.date)})"
                } else {
                    findViewById<TextView>(R.id.tvDate).text = "$checkedAtDate ($checkedAtTime)"
                }
                /**
                 * Members are cleared before the re-add, so a repeated emission replaces the list
                 * instead of appending to it.
                 */
                members.apply {
                    clear()
                    addAll(record.members ?: listOf())
                }
                findViewById<AttendanceCheckingStudentListView>(R.id.vStudentList).also {
                    it.clearNotifySetChange(members)
                }
                refreshCounts()
            }
        })
        // Any non-null value on saveError ends the screen with RESULT_OK.
        viewModel.saveError.observe(this, Observer {
            if (it == null) return@Observer
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    /**
     * Load and save failures both go to the same error dialog.
     */
    override fun loadData() {
        listOf(viewModel.loadApiError, viewModel.saveApiError).forEach { liveData ->
            liveData.observe(this, Observer { info ->
                if (info != null) {
                    ErrorDialogs.showError(this, info)
                }
            })
        }
    }

    /**
     * The connect listener and connect() are set up only while the socket is disconnected.
     */
    override fun onStart() {
        super.onStart()
        socket?.also { managedSocket ->
            if (!managedSocket.connected()) {
                val authenticationInformation = loadAuthenticationInformation(this)
                managedSocket.on(Socket.EVENT_CONNECT, Emitter.Listener {
                    // On every connect the stored token is sent; a missing token is put as null.
                    // The reply listeners of an earlier connect are dropped first, so a reconnect
                    // does not handle each reply once more.
                    managedSocket.off("authenticated").off("unauthorized")
                    socket?.emit("authenticate", JSONObject().also {
                        it.put("token", authenticationInformation?.token)
                    })
                            ?.on("authenticated") {
                                // Attaches the receive handler only after the server accepts the
                                // token.
                                registerUltrasonicReceiver()
                            }
                            ?.on("unauthorized") {
                                // On rejection the socket is closed and the user is logged out and
                                // sent to the login screen.
                                if (managedSocket.connected()) {
                                    managedSocket.disconnect()
                                }
                                runOnUiThread {
                                    logout {
                                        startActivity(AppNavigator.adfsLoginIntent(this))
                                    }
                                }
                            }
                })
                managedSocket.connect()
            }
        }
    }

    /**
     * The socket is closed only when the activity is destroyed, so it stays open while the screen
     * is paused.
     */
    override fun onDestroy() {
        super.onDestroy()
        socket?.also {
            if (it.connected()) {
                socket?.disconnect()
            }
        }
    }

    /**
     * A manual choice always records the MANUAL method.
     */
    override fun onAttendanceSelected(memberId: Long, status: String) {
        updateMemberStatus(memberId, status, MeasureMethod.MANUAL.value)
    }

    /**
     * Updates the model, the list row and the counters together; an unknown id still updates the
     * row and the recount.
     */
    private fun updateMemberStatus(memberId: Long, newStatus: String, newMethod: String) {
        members.singleOrNull { it.id == memberId }?.also {
            it.updateStatus(newStatus)
            it.updateMethod(newMethod)
        }
        findViewById<AttendanceCheckingStudentListView>(R.id.vStudentList).updateStatus(memberId, newStatus)
        refreshCounts()
    }

    /**
     * For example, the statuses [PRESENT, LATE, blank, ABSENT] give present 1, late 1 and absent
     * 2. A blank status counts as absent, so unmarked members appear in the absent total.
     */
    private fun refreshCounts() {
        val present = members.count { it.status == AttendanceStatus.PRESENT.value }
        val late = members.count { it.status == AttendanceStatus.LATE.value }
        val absent = members.count { it.status.isBlank() || it.status == AttendanceStatus.ABSENT.value }
        findViewById<TextView>(R.id.tvPresent).text = "$present"
        findViewById<TextView>(R.id.tvLate).text = "$late"
        findViewById<TextView>(R.id.tvAbsent).text = "$absent"
    }

    /**
     * Removing the listener before adding it keeps one handler attached even when "authenticated"
     * arrives on each reconnect.
     */
    private fun registerUltrasonicReceiver() {
        socket?.off("receiveUltrasonic", onAttendanceChecking)
        socket?.on("receiveUltrasonic", onAttendanceChecking)
    }

    override fun onResume() {
        super.onResume()
        // onPause closes and drops the instance, so each resume builds a new one.
        chirpConnect ?: run {
            chirpConnect = ChirpConnect(this, chirpAppKey, chirpAppSecret)
        }
        // A null result or a non-zero code puts the card into its error state and returns before
        // the click listener below is set.
        val returnValue = chirpConnect?.setConfig(chirpAppConfig)
        if (returnValue == null || returnValue.code != 0) {
            showUltrasonicError(returnValue?.code)
            return
        }
        // Stops any earlier run before starting, so start is called on a stopped instance.
        chirpConnect?.stop()
        val startValue = chirpConnect?.start(true, false)
        if (startValue == null || startValue.code != 0) {
            showUltrasonicError(startValue?.code)
            return
        }
        // The instruction dialog is reachable only after setConfig and start both returned code 0.
        findViewById<CardView>(R.id.cvUltrasonic).setOnClickListener {
            alert {
                title = getString(R.string.class_attendance_checking_ultrasonic_instruction_dialog_title)
                message = getString(R.string.class_attendance_checking_ultrasonic_instruction_dialog_message)
                okButton {
                    sendUltrasonicToken()
                    ultrasonicDialog.show(supportFragmentManager, "")
                    // The signal dialog is shown for 4000 ms, then dismissed, also when the app
                    // has gone to the background (state saved) meanwhile.
                    Handler().postDelayed({
                        ultrasonicDialog.dismissAllowingStateLoss()
                    }, 4000L)
                }
                cancelButton {
                    // Do nothing
                }
            }.show()
        }
    }

    /**
     * Stops and closes the instance; an exception from close is only logged, and the field is
     * cleared either way.
     */
    override fun onPause() {
        super.onPause()
        chirpConnect?.also {
            it.stop()
            try {
                it.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        chirpConnect = null
    }

    /**
     * Back does not leave at once; the user confirms first, the same as with the cancel button.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    /**
     * The positive button finishes without saving, so any unsaved changes are dropped.
     */
    private fun showCancelDialog() {
        alert {
            message = getString(R.string.class_attendance_cancel_alert_message)
            positiveButton(getString(R.string.class_attendance_dismiss_alert_positive)) {
                finish()
            }
            negativeButton(getString(R.string.class_attendance_dismiss_alert_negative)) {
                // Do nothing
            }
        }.show()
    }

    private fun sendUltrasonicToken() {
        // The class id in base 36 after a "c": classId 1234 = 34·36 + 10 gives "cya", sent as its
        // bytes.
        val payload = "c${classId.toString(36)}".toByteArray()
        // Reconnects a dropped socket so that ultrasonic replies can arrive; nothing is done when
        // the socket is null.
        if (socket?.connected() == false) {
            socket?.connect()
        }
        val sendValue = chirpConnect?.send(payload)
        // A failed send grays out the card and also shows the error dialog straight away.
        if (sendValue == null || sendValue.code != 0) {
            showUltrasonicError(sendValue?.code)
            showUltrasonicErrorDialog(sendValue?.code)
        }
    }

    /**
     * Grays out the ultrasonic card and turns its click into the error dialog with the given code,
     * so a failed setup cannot start a send.
     */
    private fun showUltrasonicError(code: Int?) {
        findViewById<CardView>(R.id.cvUltrasonic).also {
            it.setCardBackgroundColor(ContextCompat.getColor(this, R.color.contrastThird))
            it.setOnClickListener {
                showUltrasonicErrorDialog(code)
            }
        }
        findViewById<TextView>(R.id.tvUltrasonic).setTextColor(ContextCompat.getColor(this, R.color.contrastSecondary))
        findViewById<ImageView>(R.id.ivUltrasonic).setColorFilter(ContextCompat.getColor(this, R.color.contrastSecondary))
    }

    /**
     * The code is formatted into the title; it may be null when the Chirp instance was missing.
     */
    private fun showUltrasonicErrorDialog(code: Int?) {
        alert {
            title = getString(R.string.class_attendance_proximity_error_alert_title, code)
            message = getString(R.string.class_attendance_proximity_error_alert_body)
            okButton {
                // Do nothing
            }
        }.show()
    }

}
