package util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications, and the request for it (runtime permission from API 33). */
object NotificationPermissionHelper {

    enum class PermissionStatus { AUTHORIZED, DENIED }

    fun checkNotificationStatus(context: Context, onStatus: (PermissionStatus) -> Unit) {
        onStatus(
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) PermissionStatus.AUTHORIZED
            else PermissionStatus.DENIED
        )
    }

    fun checkStatus(context: Context, onStatus: (PermissionStatus) -> Unit) = checkNotificationStatus(context, onStatus)

    /**
     * Answers true at once when notifications are on. Otherwise, from API 33, it asks for the
     * permission (after [onShowRationale] when the user turned it down before; the launcher's own
     * callback gets that answer); below 33 it opens the app's notification settings.
     */
    fun requestNotificationPermission(
        activity: Activity,
        permissionLauncher: ActivityResultLauncher<String>?,
        settingsLauncher: ActivityResultLauncher<Intent>?,
        onShowRationale: () -> Unit,
        onResult: (Boolean) -> Unit
    ) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            onResult(true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                onShowRationale()
            } else {
                permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            settingsLauncher?.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
        }
    }
}
