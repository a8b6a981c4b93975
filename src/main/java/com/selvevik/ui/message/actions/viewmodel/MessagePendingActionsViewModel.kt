/*
 * Backs the pending-actions menu for one message: deleting it, checking whether the current user
 * sent it, loading its chat, and saving its files or media to the device. Each download action
 * runs in viewModelScope and starts one child coroutine per attachment. Once all children finish,
 * the attachment count is sent on a channel that the UI collects as a flow.
 */
package com.selvevik.ui.message.actions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.messages.usecase.actions.DeleteMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.message.actions.model.MessageActionsUIModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class MessagePendingActionsViewModel(
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val downloadFileToDeviceUseCase: DownloadFileToDeviceUseCase,
    private val getChatUseCase: GetChatUseCase,
) : ViewModel() {

    /**
     * With the default rendezvous capacity and DROP_OLDEST, the channel holds one value, so
     * trySend never fails; an uncollected count is replaced by the next one, and receiveAsFlow
     * hands each value to a single collector.
     */
    private val _mediaDownloadedEvents = Channel<Int>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _filesDownloadedEvents = Channel<Int>(onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val mediaDownloadedEvents: Flow<Int> = _mediaDownloadedEvents.receiveAsFlow()
    val filesDownloadedEvents: Flow<Int> = _filesDownloadedEvents.receiveAsFlow()

    /**
     * A message sent by the chat itself is never counted as the user's own.
     */
    fun isMy(messageActions: MessageActionsUIModel): Boolean {
        return when (val sender = messageActions.originalMessage.sender) {
            ChatItselfSender -> false
            is UserSender -> sender.user.isMe
        }
    }

    suspend fun onDeleteMessageClick(messageActions: MessageActionsUIModel) {
        deleteMessageUseCase.invoke(
            chat = messageActions.chat,
            message = messageActions.originalMessage,
        )
    }

    fun onDownloadToDownloadsClick(message: UserMessage) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // coroutineScope waits for every child launch, so the event goes out only after all
            // downloads, including any wait for local copies, are done; a failing child cancels
            // its siblings, skips the event and reaches ExceptionHandlers.default.
            coroutineScope {
                for (file in message.files) {
                    launch {
                        downloadFile(file.state)
                    }
                }
            }

            // The count covers every file, even skipped ones: three files with one still uploading
            // still sends 3.
            _filesDownloadedEvents.trySend(message.files.size)
        }
    }

    fun onDownloadToGalleryClick(message: UserMessage) {
        viewModelScope.launch(ExceptionHandlers.default) {
            coroutineScope {
                for (media in message.media) {
                    launch {
                        downloadFile(media.state)
                    }
                }
            }

            _mediaDownloadedEvents.trySend(message.media.size)
        }
    }

    suspend fun getChat(id: ChatStateId): Chat {
        // first() takes the chat's current value and stops collecting.
        return getChatUseCase.invoke(id).first()
    }

    private suspend fun downloadFile(state: StateFlow<File.State>) {
        // Branches on a snapshot of the state; files that are uploading or already downloading
        // return at once without waiting.
        when (val file = state.value) {
            is File.State.Local.Uploading,
            is File.State.Local.UploadingFailed,
            is File.State.Local.UploadingWaiting,
            is File.State.Remote.Downloading,
            is File.State.Remote.DownloadingWaiting, -> return

            is File.State.RemoteAndLocal -> {
                downloadFileToDeviceUseCase.invoke(file.fileStateId)
            }

            is File.State.Remote.Idle -> {
                // Starts the download and then suspends until the state flow reports a local copy.
                downloadFileToDeviceUseCase.invoke(file.fileStateId)
                // Wait until the file is available locally
                state.first { it is File.State.RemoteAndLocal }
            }
        }
    }
}
