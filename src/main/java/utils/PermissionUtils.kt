/*
 * Wrappers over the compat permission calls. hasPermissions tests each permission in turn.
 * requestPermissions only starts the system prompt and returns at once.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks and requests.
 */
object PermissionUtils {

    /**
     * True only when every permission in the list is already granted.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            // all stops at the first permission not granted, and an empty array gives true.
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult
     * with requestCode.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
