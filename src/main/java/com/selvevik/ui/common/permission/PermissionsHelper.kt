/*
 * Checks a fragment's runtime permissions and, if some are missing, requests them while the
 * calling coroutine waits. A status call stores the coroutine's resume in onResult and starts the
 * launcher; the launcher's callback turns the answer into a PermissionStatus, resumes the caller
 * and clears onResult.
 */
package com.selvevik.ui.common.permission

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.selvevik.ui.common.ktx.isGrantedPermission
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PermissionsHelper(
    val fragment: Fragment,
) {
    /**
     * Registered at construction, since AndroidX only allows registering before the fragment is
     * started, so the helper must be built early, for example as a field.
     */
    private val launcher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        val isGranted = result.isNotEmpty() && result.entries.all { it.value }

        onResult?.invoke(
            when {
                isGranted -> PermissionStatus.GRANTED
                result.entries.any { !it.value && isPermissionBlocked(it.key) } -> PermissionStatus.BLOCKED_DONT_ASK_AGAIN
                else -> PermissionStatus.DENIED
            },
        )

        // Cleared so the continuation is resumed only once.
        onResult = null
    }

    private var onResult: ((PermissionStatus) -> Unit)? = null

    suspend fun getPermissionStatus(
        permissionName: String,
        autoRequest: Boolean = true,
    ) = getPermissionsStatus(listOf(permissionName), autoRequest)

    suspend fun getPermissionsStatus(
        permissionNames: List<String>,
        autoRequest: Boolean = true,
    ): PermissionStatus {
        // True when no name is missing, so an empty list is GRANTED without any request.
        val isGranted = permissionNames.none { !fragment.isGrantedPermission(it) }

        return when {
            isGranted -> PermissionStatus.GRANTED
            autoRequest -> {
                // Suspends until the launcher callback resumes it with the mapped status.
                suspendCoroutine { continuation ->
                    onResult = continuation::resume

                    launcher.launch(permissionNames.toTypedArray())
                }
            }
            else -> PermissionStatus.DENIED
        }
    }

    suspend fun isGrantedPermission(
        permissionName: String,
        autoRequest: Boolean = true,
    ) = isGrantedPermissions(listOf(permissionName), autoRequest)

    suspend fun isGrantedPermissions(
        permissionNames: List<String>,
        autoRequest: Boolean = true,
    ): Boolean = when (getPermissionsStatus(permissionNames, autoRequest)) {
        PermissionStatus.GRANTED -> true
        PermissionStatus.DENIED,
        PermissionStatus.BLOCKED_DONT_ASK_AGAIN,
        -> false
    }

    // Blocked when no rationale is to be shown after the request, whatever the state before it.
    private fun isPermissionBlocked(permission: String): Boolean {
        val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permission)
        return !shouldShowRequestPermissionRationale
    }

    private fun shouldShowRequestPermissionRationale(permission: String) = ActivityCompat.shouldShowRequestPermissionRationale(
        fragment.requireActivity(),
        permission,
    )
}
