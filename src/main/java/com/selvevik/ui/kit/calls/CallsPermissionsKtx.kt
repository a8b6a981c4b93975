/*
 * Answers whether the microphone or camera may be used, for either a fragment-based
 * PermissionsHelper or an activity-based PermissionsActivityHelper. Each public extension asks its
 * helper for the permission status and passes it to a private mapper for that permission. The
 * mapper turns GRANTED into true and DENIED into false. For BLOCKED_DONT_ASK_AGAIN it suspends on
 * an alert dialog that can send the user to the system app-details screen, so every entry point is
 * a suspend function.
 */
package com.selvevik.ui.kit.calls

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.selvevik.ui.common.permission.PermissionStatus
import com.selvevik.ui.common.permission.PermissionsActivityHelper
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.showDialog

/**
 * autoRequest is passed unchanged to getPermissionStatus. requireActivity throws if the fragment
 * is not attached, and the cast fails unless the host activity is an AppCompatActivity.
 */
suspend fun PermissionsHelper.isGrantedRecordAudioPermission(
    autoRequest: Boolean = true
): Boolean = getPermissionStatus(
    Manifest.permission.RECORD_AUDIO,
    autoRequest
).isGrantedRecordAudioPermission(fragment.requireActivity() as AppCompatActivity)

/**
 * The activity variants take no autoRequest flag and use the helper's own activity directly, so no
 * cast is needed.
 */
suspend fun PermissionsActivityHelper.isGrantedRecordAudioPermission(): Boolean =
    getPermissionStatus(Manifest.permission.RECORD_AUDIO)
        .isGrantedRecordAudioPermission(activity)

suspend fun PermissionsActivityHelper.isGrantedCameraPermission(): Boolean =
    getPermissionStatus(Manifest.permission.CAMERA)
        .isGrantedCameraPermission(activity)

suspend fun PermissionsHelper.isGrantedCameraPermission(
    autoRequest: Boolean = true
): Boolean = getPermissionStatus(
    Manifest.permission.CAMERA,
    autoRequest
).isGrantedCameraPermission(fragment.requireActivity() as AppCompatActivity)

// When the permission is blocked, offers to open the app settings and reports it as not granted.
private suspend fun PermissionStatus.isGrantedCameraPermission(activity: AppCompatActivity): Boolean =
    when (this) {
        PermissionStatus.GRANTED ->
            true
        PermissionStatus.DENIED ->
            false
        // Only the ACTION result opens settings; a cancel or any other result just returns false.
        PermissionStatus.BLOCKED_DONT_ASK_AGAIN -> {
            val dialogResult = activity.showDialog(
                title = activity.getString(R.string.mobile_videoconference_camera_access_title),
                message = activity.getString(R.string.mobile_videoconference_camera_access_description),
                actionText = activity.getString(R.string.mobile_general_settings),
                cancelText = activity.getString(R.string.mobile_common_not_now)
            )
            if (dialogResult == AlertDialogResult.ACTION) {
                openAppDetailsSettings(activity)
            }
            // This stays false even after the user goes to settings, because a change made there
            // is only seen when the status is queried again.
            false
        }
    }

// When the permission is blocked, offers to open the app settings and reports it as not granted.
private suspend fun PermissionStatus.isGrantedRecordAudioPermission(activity: AppCompatActivity): Boolean =
    when (this) {
        PermissionStatus.GRANTED ->
            true
        PermissionStatus.DENIED ->
            false
        // Same flow as the camera case, with the microphone dialog texts.
        PermissionStatus.BLOCKED_DONT_ASK_AGAIN -> {
            val dialogResult = activity.showDialog(
                title = activity.getString(R.string.mobile_call_access_mic_popup_title),
                message = activity.getString(R.string.mobile_call_access_mic_popup_message),
                actionText = activity.getString(R.string.mobile_general_settings),
                cancelText = activity.getString(R.string.mobile_common_not_now)
            )
            if (dialogResult == AlertDialogResult.ACTION) {
                openAppDetailsSettings(activity)
            }
            false
        }
    }

/**
 * The "package" URI built from the app's own package name points the settings screen at this app;
 * nothing waits for the user to come back.
 */
private fun openAppDetailsSettings(activity: Activity) {
    activity.startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
    )
}
