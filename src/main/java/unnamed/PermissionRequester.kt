package unnamed

import com.karumi.dexter.DexterBuilder
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/** Outcome of a permission request, handed to the onGranted action. */
class PermissionResult(val report: MultiplePermissionsReport)

/** Receiver of the request block: says what runs once every permission is granted. */
class PermissionRequestScope {
    /**
     * Null until onGranted is called; a later call replaces the earlier action.
     */
    internal var granted: ((PermissionResult) -> Unit)? = null

    fun onGranted(action: (PermissionResult) -> Unit) {
        granted = action
    }
}

/** Asks Dexter for the permissions; the onGranted action runs only when all of them are granted. */
class PermissionRequester(private val dexter: DexterBuilder.Permission) {

    fun request(permissions: List<String>, init: PermissionRequestScope.() -> Unit) {
        // init runs at once, before the check starts, so onGranted must be set inside it.
        val scope = PermissionRequestScope().apply(init)
        dexter.withPermissions(permissions).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // Partial grants and denials run nothing, and the caller is not told.
                if (report.areAllPermissionsGranted()) scope.granted?.invoke(PermissionResult(report))
            }

            override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                // Continues the request without showing any rationale first.
                token.continuePermissionRequest()
            }
        }).check()
    }
}
