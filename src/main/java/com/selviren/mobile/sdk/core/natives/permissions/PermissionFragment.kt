package com.selviren.mobile.sdk.core.natives.permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selviren.mobile.sdk.core.log.loge

/**
 * Headless fragment that requests permissions through a queue of pending requests.
 * The fragment adds itself to the calling activity and removes itself once no requests are pending.
 */
internal class PermissionFragment : Fragment() {

    companion object {
        private const val TAG = "PermissionFragment"

        /**
         * Called when the permission request is completed (either granted or denied).
         *
         * Dispatches the result to the first pending request in the queue.
         * After that dispatches the next request, or removes the fragment if there are no more requests.
         */
        private fun PermissionFragment.onPermissionResult(
            result: Map<String, @JvmSuppressWildcards Boolean>
        ) {
            // A requested permission missing from the result map is reported as denied.
            val granted = result.filter { it.value }.keys
            val denied = result.filter { !it.value }.keys

            // Results arrive in launch order, so the head of the queue is always the request that
            // produced this result.
            pendingRequests.removeFirstOrNull()?.apply {
                val failed = denied + permissions.filter { it !in result.keys }
                callback?.invoke(failed.isEmpty(), this.requestCode, granted, failed)
            }
            // Cleared before dispatching so the next queued request can launch; otherwise the
            // queue would stall.
            requestInFlight = false
            dispatchNextRequest()
        }
    }

    private class PermissionRequest(
        val requestCode: Int,
        val permissions: Array<String>,
        val callback: ((isGranted: Boolean, requestCode: Int, success: Collection<String>, failure: Collection<String>) -> Unit)?
    )

    /**
     * Assigned in onAttach; launching before the fragment is attached would throw uninitialized
     * access.
     */
    private lateinit var permissionRequestLauncher: ActivityResultLauncher<Array<String>>

    private val pendingRequests = ArrayDeque<PermissionRequest>()
    private var requestInFlight = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerLauncher()
        if (pendingRequests.isNotEmpty()) dispatchNextRequest()
    }

    /**
     * Requests the permissions and calls the callback when the permissions are granted or denied.
     */
    fun requestPermissions(
        activity: FragmentActivity,
        requestCode: Int,
        permissions: Array<String>,
        callback: ((isGranted: Boolean, requestCode: Int, success: Collection<String>, failure: Collection<String>) -> Unit)?
    ) {
        // If the fragment cannot be added, the request is answered immediately as fully denied
        // instead of being queued.
        if (attachToActivity(activity)) {
            val request = PermissionRequest(requestCode, permissions, callback)
            try {
                pendingRequests.addLast(request)
                // Only starts a launch when nothing is in flight; later requests wait until the
                // current result arrives.
                dispatchNextRequest()
            } catch (e: Throwable) {
                loge("Failed to request permissions", e)
                pendingRequests.remove(request)
                requestInFlight = false

                // On failure every requested permission is reported as denied.
                callback?.invoke(false, requestCode, emptyList(), permissions.toList())
            }
        } else {
            callback?.invoke(false, requestCode, emptyList(), permissions.toList())
        }
    }

    /**
     * Registers the launcher for the permission request and handles the result.
     */
    private fun registerLauncher() {
        // Registration must happen before the fragment is created, which is why it runs from
        // onAttach.
        permissionRequestLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionResult(it)
        }
    }

    //region Request queue helpers
    private fun PermissionFragment.attachToActivity(activity: FragmentActivity): Boolean {
        val existing = activity.supportFragmentManager.findFragmentByTag(TAG)
        // An existing fragment under the same tag is reused as attached, even if it is another
        // instance than this one.
        if (existing !is PermissionFragment) {
            try {
                // The commit is asynchronous, so attachment completes after this call returns.
                activity.supportFragmentManager.beginTransaction().add(this, TAG).commit()
            } catch (e: Throwable) {
                loge("PermissionFragment failed to add itself", e)
                return false
            }
        }
        return true
    }

    private fun PermissionFragment.dispatchNextRequest() {
        if (requestInFlight || !this::permissionRequestLauncher.isInitialized) return

        // An empty queue means all work is done, so the fragment removes itself from the activity.
        pendingRequests.firstOrNull()?.let {
            requestInFlight = true
            permissionRequestLauncher.launch(it.permissions)
        } ?: run {
            removeSelf()
        }
    }

    private fun PermissionFragment.removeSelf() {
        try {
            parentFragmentManager.beginTransaction().remove(this).commit()
        } catch (e: Throwable) {
            loge("PermissionFragment failed to remove itself", e)
        }
    }
    //endregion
}
