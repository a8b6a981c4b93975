/*
 * Turns the app-wide voice playback status into a UI status for a voice message panel, and routes
 * the panel's actions to stop, speed, playback, pause, download-cancel and chat navigation. The
 * status StateFlow is the shared state. openChat, controlClick and getCurrentPosition read its
 * latest value and do nothing, or return 0, unless it is Active. For an active voice, use cases
 * are fetched from the voice's own environment scope, and the chat and the voice's state are
 * combined into the UI model.
 */
package com.selvevik.ui.voice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.chat.messages.usecase.GetMessageUseCase
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.voice.entity.VoiceStatus
import com.selvevik.domain.voice.usecase.GetVoicePlayingProgressUseCase
import com.selvevik.domain.voice.usecase.GetVoiceStatusUseCase
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase
import com.selvevik.domain.voice.usecase.PlayVoiceUseCase
import com.selvevik.domain.voice.usecase.SetVoiceMessageSpeedUseCase
import com.selvevik.domain.voice.usecase.StopVoiceUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.voice.mapper.toUi
import com.selvevik.ui.voice.mapper.toVoiceFile
import com.selvevik.ui.voice.model.UiVoiceStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

import toothpick.InjectConstructor
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

@InjectConstructor
class VoiceMessagePanelViewModel(
    private val getVoiceStatusUseCase: GetVoiceStatusUseCase,
    private val setNextVoiceMessageSpeedUseCase: SetVoiceMessageSpeedUseCase,
    private val pauseVoiceUseCase: PauseVoiceUseCase,
    private val playVoiceUseCase: PlayVoiceUseCase,
    private val stopVoiceUseCase: StopVoiceUseCase,
    private val getVoicePlayingProgressUseCase: GetVoicePlayingProgressUseCase,
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * transformLatest cancels the previous inner flow whenever a new status arrives, so switching
     * voices drops the old chat and message subscriptions. A null value means nothing has been
     * emitted yet, which is distinct from Inactive. WhileSubscribed stops the upstream work while
     * nothing collects.
     */
    val status: StateFlow<UiVoiceStatus?> = getVoiceStatusUseCase().transformLatest { voiceStatus ->
        emitAll(
            when (voiceStatus) {
                is VoiceStatus.Active -> activeStatus(voiceStatus)
                VoiceStatus.Inactive -> flowOf(UiVoiceStatus.Inactive)
            }
        )
    }.catchAll(exceptionHandler).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialValue = null)

    fun close() {
        stopVoiceUseCase()
    }

    suspend fun changeSpeed() {
        setNextVoiceMessageSpeedUseCase.invoke()
    }

    fun openChat() {
        // Only an Active status carries routing data. The router comes from the voice's
        // environment scope, so the chat opens in that environment with the voice's message as the
        // target.
        val activeStatus = (status.value as? UiVoiceStatus.Active) ?: return
        KTP.getTargetEnvironmentScope(activeStatus.environment).getInstance<AppScreenRouter>()
            .openChat(activeStatus.chatStateId, targetMessageId = activeStatus.messageId)
    }

    /**
     * The caller's position is handed on to the play and pause use cases. The branch is chosen by
     * the voice state captured in the latest status value.
     */
    suspend fun controlClick(position: Long) {
        val activeStatus = (status.value as? UiVoiceStatus.Active) ?: return
        when (activeStatus.state) {
            is Voice.State.Paused -> {
                playVoiceUseCase.invoke(activeStatus.toVoiceFile(), position)
            }

            is Voice.State.Playing -> {
                pauseVoiceUseCase.invoke(position)
            }

            is Voice.State.Downloading,
            is Voice.State.Uploading -> {
                // Downloading and uploading share one cancel path, keyed by the file state id.
                cancelFileDownloadUseCase.invoke(activeStatus.fileStateId)
            }

            is Voice.State.Idle -> {
                // Nothing to control while idle
            }
        }
    }

    fun getCurrentPosition(): Long {
        val status = (status.value as? UiVoiceStatus.Active) ?: return 0L
        // Progress is looked up by the file state id of the current voice state and converted with
        // countMilliseconds.
        return getVoicePlayingProgressUseCase(status.state.fileStateId()).countMilliseconds()
    }

    private suspend fun activeStatus(voiceStatus: VoiceStatus.Active): Flow<UiVoiceStatus> {
        val voice = voiceStatus.voice
        val getMessageUseCase = KTP.getTargetEnvironmentScope(voice.environment).getInstance<GetMessageUseCase>()
        val getChatUseCase = KTP.getTargetEnvironmentScope(voice.environment).getInstance<GetChatUseCase>()
        // The sender is read once from the first message emission and kept for the life of this
        // flow. If that message is not a UserMessage, sender is null and every combined emission
        // becomes Inactive.
        val message = getMessageUseCase(voice.messageId).first() as? UserMessage
        val sender = message?.sender

        return combine(
            getChatUseCase(voice.chatStateId),
            getMessageUseCase(voice.messageId).transformLatest { message ->
                emitAll(
                    (message as? UserMessage)?.voice?.state ?: flowOf(null)
                )
            }.filterNotNull().distinctUntilChanged(),
        ) { chat, voiceState ->
            // Comments are shown with the chat of the commented message
            val resolvedChat = if (chat is Comments) {
                // The parent chat is fetched with a single first() call per emission, so later
                // changes to that chat do not re-emit on their own.
                getChatUseCase(chat.chatStateIdOfCommentedMessage).first()
            } else {
                chat
            }

            return@combine if (sender == null) {
                UiVoiceStatus.Inactive
            } else {
                voiceStatus.toUi(voiceState, resolvedChat, sender)
            }
        }
    }
}
