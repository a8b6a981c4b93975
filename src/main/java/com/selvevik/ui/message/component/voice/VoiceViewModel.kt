/*
 * Turns taps and seeks on a voice message into playback, pause, transfer-cancel or resend calls,
 * choosing among them by the state currently held in the model's state.value. Idle and paused
 * voices start playing, a playing voice pauses, an upload is cancelled or resent, and a download
 * is cancelled or played. Play, cancel and resend calls run inside viewModelScope launches, so
 * their lifetime is tied to this view model.
 */
package com.selvevik.ui.message.component.voice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.Duration
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.chat.messages.usecase.actions.CancelVoiceUploadingUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ResendVoiceUseCase
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.voice.entity.VoiceFile
import com.selvevik.domain.voice.usecase.GetVoicePlayingProgressUseCase
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase
import com.selvevik.domain.voice.usecase.PlayVoiceUseCase
import com.selvevik.domain.voice.usecase.SeekVoiceUseCase
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class VoiceViewModel(
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
    private val cancelVoiceUploadingUseCase: CancelVoiceUploadingUseCase,
    private val resendVoiceUseCase: ResendVoiceUseCase,
    private val playVoiceUseCase: PlayVoiceUseCase,
    private val pauseVoiceUseCase: PauseVoiceUseCase,
    private val seekVoiceUseCase: SeekVoiceUseCase,
    private val environment: Environment,
    private val getVoicePlayingProgressUseCase: GetVoicePlayingProgressUseCase
): ViewModel() {

    /**
     * Seeking only acts while a playback exists, so it is ignored during transfers or when idle;
     * toDuration is read as milliseconds, e.g. 1500 becomes a 1.5 second Duration.
     */
    fun onSeek(voice: VoiceInfoUIModel, toDuration: Long): Unit = with(voice) {
        when (state.value) {
            is Voice.State.Playing,
            is Voice.State.Paused -> seekVoiceUseCase(Duration(Duration.Unit.MILLISECONDS, toDuration))
            is Voice.State.Downloading,
            is Voice.State.Uploading,
            is Voice.State.Idle -> Unit
        }
    }

    /**
     * currentPosition is used in two ways: it is the start point when playback begins, and it is
     * the position handed to the pause call while playing.
     */
    fun onVoiceStatusClick(voice: VoiceInfoUIModel, currentPosition: Long): Unit = with(voice) {
        // For transfers, an active or queued upload is cancelled and a failed one is resent by
        // message id, while a download already marked idle on the remote side is simply played.
        when (val state = state.value) {
            is Voice.State.Idle -> viewModelScope.launch {
                play(voice, state.fileStateId(), currentPosition)
            }
            is Voice.State.Paused -> viewModelScope.launch {
                play(voice, state.fileStateId(), currentPosition)
            }
            is Voice.State.Playing -> pauseVoiceUseCase(currentPosition)
            is Voice.State.Uploading -> when (state.local) {
                is File.State.Local.Uploading,
                is File.State.Local.UploadingWaiting -> viewModelScope.launch { cancelVoiceUploadingUseCase(voice.messageId) }
                is File.State.Local.UploadingFailed -> viewModelScope.launch { resendVoiceUseCase(voice.messageId) }
            }
            is Voice.State.Downloading -> when (val remote = state.remote) {
                is File.State.Remote.Idle -> viewModelScope.launch { play(voice, remote.fileStateId, currentPosition) }
                is File.State.Remote.Downloading,
                is File.State.Remote.DownloadingWaiting -> viewModelScope.launch { cancelFileDownloadUseCase(remote.fileStateId) }
            }
        }
    }

    /**
     * A null result from the use case is passed straight through.
     */
    fun getPlayingProgress(fileStateId: FileStateId): Duration? = getVoicePlayingProgressUseCase(fileStateId)

    /**
     * Builds the VoiceFile from the model's message id, chat id and duration, plus the injected
     * environment.
     */
    private fun play(voice: VoiceInfoUIModel, fileStateId: FileStateId, fromPosition: Long) {
        playVoiceUseCase(
            VoiceFile(fileStateId, environment, voice.messageId, voice.chatStateId, voice.duration),
            fromPosition
        )
    }
}
