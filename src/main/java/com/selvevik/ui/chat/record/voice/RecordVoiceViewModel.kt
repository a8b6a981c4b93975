/*
 * Drives voice recording in one chat. It hands the recorder a new temporary m4a file, and on send
 * it stops recording, copies that file into app storage, deletes the temporary file and sends a
 * message pointing at the copy. The file passed to onSend is expected to be one that
 * getRecordingFile returned.
 */
package com.selvevik.ui.chat.record.voice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralteno.ui.chat.message.edit.VoiceRecordingHelper
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toRID
import com.selvevik.domain.app.files.usecase.CopyFileToAppUseCase
import com.selvevik.domain.app.files.usecase.CreateNewTempFileUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase
import kotlinx.coroutines.launch
import toothpick.InjectConstructor
import java.io.File

@InjectConstructor
class RecordVoiceViewModel(
    private val chatStateId: ChatStateId,
    private val createNewTempFileUseCase: CreateNewTempFileUseCase,
    private val copyFileToAppUseCase: CopyFileToAppUseCase,
    private val sendNewMessageUseCase: SendNewMessageUseCase,
    private val voiceRecordingHelper: VoiceRecordingHelper,
    private val pauseVoiceUseCase: PauseVoiceUseCase
) : ViewModel() {

    internal fun getRecordingFile(): File {
        return createNewTempFileUseCase(VOICE_FILE_EXTENSION).toFile()
    }

    internal fun onSend(tempFile: File, repliedMessageId: UserMessage?) {
        voiceRecordingHelper.onStop()

        // Copy, delete and send run one after another inside this coroutine. If the copy throws,
        // the later steps are skipped: the temporary file stays and no message is sent.
        viewModelScope.launch(ExceptionHandlers.default) {
            val rid = copyFileToAppUseCase(tempFile.toRID())

            tempFile.delete()

            // Replies are linked by the replied message's internal id. When there is no reply,
            // null is passed.
            sendNewMessageUseCase(chatStateId, rid.localRID, repliedMessageId?.internalId)
        }
    }

    internal fun pauseVoicePlayback() {
        pauseVoiceUseCase()
    }

    companion object {
        private const val VOICE_FILE_EXTENSION = "m4a"
    }
}
