/*
 * Checks microphone permission through PermissionsHelper and maps the status to a boolean. When
 * the status is blocked with don't-ask-again, it suspends while a dialog is shown and may open the
 * app's system settings page. The caller still receives false in that case and must check again
 * later.
 */
package com.ralteno.ui.chat.message.edit.ktx

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.ralteno.ui.chat.message.edit.R
import com.selvevik.ui.common.permission.PermissionStatus
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.showDialog

suspend fun PermissionsHelper.isGrantedRecordAudioPermission(autoRequest: Boolean = true): Boolean {
    val status = getPermissionStatus(Manifest.permission.RECORD_AUDIO, autoRequest)
    // requireActivity throws if the fragment is detached, and the cast fails if the host is not an
    // AppCompatActivity.
    return (fragment.requireActivity() as AppCompatActivity).isGrantedRecordAudioPermission(status)
}

private suspend fun AppCompatActivity.isGrantedRecordAudioPermission(status: PermissionStatus): Boolean {
    return when (status) {
        PermissionStatus.DENIED -> false
        PermissionStatus.GRANTED -> true
        PermissionStatus.BLOCKED_DONT_ASK_AGAIN -> {
            // Suspends until the user answers the dialog.
            val alertDialogResult = supportFragmentManager.showDialog(
                title = getString(R.string.mobile_call_access_mic_popup_title),
                actionText = getString(R.string.mobile_general_settings),
                cancelText = getString(R.string.mobile_common_not_now),
                message = getString(R.string.mobile_voice_permission_text)
            )
            if (alertDialogResult == AlertDialogResult.ACTION) {
                // Opens the system details screen for this package so the user can grant
                // microphone access there.
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                )
            }
            // Returns false even after opening settings, since any grant happens outside this
            // call.
            false
        }
    }
}
