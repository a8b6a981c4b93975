/*
 * Checks runtime permissions for an activity and, when any is missing, asks for them through a
 * launcher registered at construction, suspending the caller until the system dialog answers. The
 * suspended coroutine's resume is parked in onResult; the launcher callback invokes it once with
 * the classified status and clears it. The boolean methods collapse both refusal states to false.
 */
package com.selvevik.ui.common.permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PermissionsActivityHelper(val activity: AppCompatActivity) {
    /**
     * Holds one waiting caller at a time; each request overwrites it.
     */
    private var onResult: ((PermissionStatus) -> Unit)? = null

    /**
     * registerForActivityResult must run before the activity is started, so the helper has to be
     * constructed during the activity's setup.
     */
    private val launcher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean> ->
        val isGranted = result.isNotEmpty() && result.entries.all { it.value == true }
        onResult?.invoke(
            when {
                isGranted -> PermissionStatus.GRANTED
                // Example: camera granted and microphone refused with no rationale due gives
                // BLOCKED_DONT_ASK_AGAIN.
                result.entries.any { it.value != true && isPermissionBlocked(it.key) } -> PermissionStatus.BLOCKED_DONT_ASK_AGAIN
                else -> PermissionStatus.DENIED
            }
        )
        onResult = null
    }

    suspend fun getPermissionStatus(permissionName: String, autoRequest: Boolean = true): PermissionStatus {
        return getPermissionsStatus(listOf(permissionName), autoRequest)
    }

    suspend fun getPermissionsStatus(permissionNames: List<String>, autoRequest: Boolean = true): PermissionStatus {
        // An empty list passes this check, so it returns GRANTED without asking.
        if (permissionNames.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return PermissionStatus.GRANTED
        }
        if (!autoRequest) {
            // With autoRequest false even a blocked permission reports DENIED.
            return PermissionStatus.DENIED
        }
        return suspendCoroutine { continuation ->
            onResult = { continuation.resume(it) }
            launcher.launch(permissionNames.toTypedArray())
        }
    }

    suspend fun isGrantedPermission(permissionName: String, autoRequest: Boolean = true): Boolean {
        return isGrantedPermissions(listOf(permissionName), autoRequest)
    }

    suspend fun isGrantedPermissions(permissionNames: List<String>, autoRequest: Boolean = true): Boolean {
        return when (getPermissionsStatus(permissionNames, autoRequest)) {
            PermissionStatus.GRANTED -> true
            PermissionStatus.DENIED -> false
            PermissionStatus.BLOCKED_DONT_ASK_AGAIN -> false
        }
    }

    // Blocked when no rationale is due after the denial, whatever the state before the request.
    private fun isPermissionBlocked(permissionName: String): Boolean {
        val shouldShowRationaleNow = shouldShowRequestPermissionRationale(permissionName)
        return shouldShowRationaleNow.not()
    }

    private fun shouldShowRequestPermissionRationale(permissionName: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
    }
}
