/*
 * Uses a snapshot of the edit state to decide whether the button records voice or sends the typed
 * text.
 */
package com.ralteno.ui.chat.message.edit

import android.view.View
import com.ralteno.ui.chat.message.edit.ktx.isGrantedRecordAudioPermission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal suspend fun ChatMessageEditFragment.onRecordClick(
    view: View,
    editState: Flow<ChatMessageEditFragment.EditState>
) {
    // first() takes the current state and suspends until one is emitted.
    val state = editState.first()
    if (state.canRecord) {
        val isGranted = permissionsHelper.isGrantedRecordAudioPermission()

        // Without the record-audio permission, nothing happens here.
        if (isGranted) {
            voiceRecordingHelper.onRecord()
            vibrate()
        }
    } else {
        chatMessageEditViewModel.onSendClick(
            newText = collectMessageText(),
            originalMessage = editMessageTransferViewModel.state.value,
            repliedMessage = repliedMessageTransferViewModel.state.value,
        )

        // Runs only after onSendClick has received the collected text, so the reset cannot lose
        // it.
        resetToEmpty()
    }
}
