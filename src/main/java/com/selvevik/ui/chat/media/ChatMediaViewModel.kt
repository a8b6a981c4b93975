/*
 * Backs a chat's media screens by turning the chat, its chat state and its media messages into UI
 * models, both as one sorted gallery list and as a single file looked up by id. A UI label for the
 * chat is derived first and shared as a StateFlow, and the gallery and single-file flows wait for
 * it before emitting. User actions (download, cancel, open, forward, delete, navigate) are passed
 * on to use cases and routers. Auto-play lookups read the current media or file once and return
 * nothing after markAlreadyCheckedAutoPlay has set the view model's flag.
 */
package com.selvevik.ui.chat.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.chat.attachments.usecase.GetChatMediaMessagesUseCase
import com.selvevik.domain.chat.attachments.usecase.GetFileMessageUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.usecase.GetUserMessageUseCase
import com.selvevik.domain.chat.messages.usecase.actions.DeleteMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanForwardMessageUseCase
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.media.mapper.toSingleMediaFile
import com.selvevik.ui.chat.media.mapper.toUIMedia
import com.selvevik.ui.chat.media.model.ChatUIModel
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.SingleMediaFileUIModel
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Every chat query here is scoped to the injected chatStateId, so one instance serves exactly one
 * chat.
 */
@InjectConstructor
class ChatMediaViewModel(
    private val environment: Environment,
    private val chatStateId: ChatStateId,
    private val exceptionHandler: ExceptionHandler,
    private val getChatMediaMessagesUseCase: GetChatMediaMessagesUseCase,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
    private val screenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    private val actionRouter: ActionRouter,
    private val canDoScreenshotsUseCase: CanDoScreenshotsUseCase,
    private val waitSecretChatDeletedUseCase: WaitSecretChatDeletedUseCase,
    private val getChatUseCase: GetChatUseCase,
    private val canForwardMessagesUseCase: CanForwardMessageUseCase,
    private val getFileMessageUseCase: GetFileMessageUseCase,
    private val downloadFileToDeviceUseCase: DownloadFileToDeviceUseCase,
    private val deleteMessageUseCase: DeleteMessageUseCase,
    private val getUserMessageUseCase: GetUserMessageUseCase,
    private val canDeleteMessageUseCase: CanDeleteMessageUseCase
) : ViewModel() {

    /**
     * flatMapLatest drops the previous toUI flow whenever the chat emits again, so an outdated
     * comments lookup stops. The value starts as null and upstream runs only while subscribed.
     */
    private val uiChat: StateFlow<ChatUIModel?> = getChatUseCase(chatStateId)
        .flatMapLatest { it.toUI() }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * combine waits until all three sources have emitted, then recomputes on any change. Messages
     * are sorted by ascending position and each may yield several items; for example, messages at
     * positions 3 (two media) and 1 (one media) give the item from 1 first, then the two from 3.
     * The value is null until the first result.
     */
    val media = combine(
        uiChat.filterNotNull(),
        getChatUseCase(chatStateId),
        getChatMediaMessagesUseCase(chatStateId)
    ) { chat, chatState, messages ->
        messages.sortedBy { it.position }.flatMap { message ->
            message.toUIMedia(
                canForward = canForwardMessagesUseCase(chatState, message),
                chat = chat,
            )
        }
    }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Each call builds a new cold flow that is not shared, so every collector subscribes to the
     * chat and message sources again.
     */
    fun getFileMessage(targetFileId: InternalFileId) = combine(
        uiChat.filterNotNull(),
        getChatUseCase(chatStateId),
        getFileMessageUseCase(targetFileId)
    ) { chat, chatState, message ->
        message.toSingleMediaFile(
            canForward = canForwardMessagesUseCase(chatState, message),
            chat = chat,
        )
    }
        .catchAll(exceptionHandler)

    fun onDownloadVideoClick(video: MediaUIModel.Video) {
        // The file state is read once, at click time. Only a remote file that is idle starts a
        // download, and every other state is ignored.
        when (val state = video.fileState.value) {
            is File.State.Remote.Idle -> {
                // Launched in viewModelScope, so the call is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    downloadFileUseCase(state.fileStateId)
                }
            }

            is File.State.Local.UploadingFailed,
            is File.State.Local.Uploading,
            is File.State.Local.UploadingWaiting,
            is File.State.Remote.Downloading,
            is File.State.Remote.DownloadingWaiting,
            is File.State.RemoteAndLocal -> {
                // ignore
            }
        }
    }

    fun onCancelDownloadVideoClick(video: MediaUIModel.Video) {
        // Only a download that is running or waiting can be cancelled, and every other state is
        // ignored.
        when (val state = video.fileState.value) {
            is File.State.Remote.Downloading,
            is File.State.Remote.DownloadingWaiting -> {
                viewModelScope.launch {
                    cancelFileDownloadUseCase(state.fileStateId)
                }
            }

            is File.State.Local.UploadingFailed,
            is File.State.Local.Uploading,
            is File.State.Local.UploadingWaiting,
            is File.State.Remote.Idle,
            is File.State.RemoteAndLocal -> {
                // ignore
            }
        }
    }

    fun onSenderClick(senderId: MediaUIModel.SenderId) {
        when (senderId) {
            // A post authored by the chat itself opens the preview of this chat rather than a user
            // profile.
            MediaUIModel.ChatItselfSenderId -> {
                screenRouter.openChannelPreview(
                    chatStateId
                )
            }
            is MediaUIModel.UserSenderId -> {
                // Comparing with the signed-in account lets the current user open their own
                // account dialog instead of a profile.
                if (senderId.userId == environment.accountId) {
                    dialogRouter.openAccount()
                } else {
                    dialogRouter.showUserProfile(senderId.userId)
                }
            }
        }
    }

    fun onForwardClick(messageId: InternalMessageId) {
        dialogRouter.openForward(
            fromChatStateId = chatStateId,
            messages = listOf(messageId)
        )
    }

    fun onOpenFileExternalClick(video: MediaUIModel.Video) {
        // A remote-only file has no local RID, and error throws IllegalStateException. Callers
        // must offer this action only for local or remote-and-local files.
        val localRID = when (val state = video.fileState.value) {
            is File.State.Local -> state.rid
            is File.State.RemoteAndLocal -> state.localRID
            is File.State.Remote -> error("Unsupported media state for open")
        }
        actionRouter.openFileExternal(localRID, video.mimeType)
    }

    /**
     * Inverts the use case, so true means screenshots must be blocked.
     */
    suspend fun canNotDoScreenshots(): Boolean {
        return !canDoScreenshotsUseCase(chatStateId)
    }

    suspend fun trackActivityInChat() {
        // Navigation happens only after this wait returns.
        waitSecretChatDeletedUseCase(chatStateId)
        screenRouter.openSecretChatDeleted(chatStateId)
    }

    /**
     * Waits for the first non-null gallery list and looks for the item whose media id matches.
     * Items keyed by file id never match. A video is returned only if its file is local or
     * remote-and-local at this moment, so a remote-only video gives null.
     */
    suspend fun requiredAutoPlay(targetMediaId: InternalMediaId): MediaUIModel.Video? {
        if (alreadyCheckedAutoPlay) return null

        val medias = media.filterNotNull().first()

        val require = medias.firstOrNull {
            when (val id = it.id) {
                is MediaUIModel.IdByMediaId -> id.originalId == targetMediaId
                is MediaUIModel.IdByFileId -> false
            }
        } ?: return null

        if (require !is MediaUIModel.Video) return null

        return when (require.fileState.value) {
            is File.State.Local,
            is File.State.RemoteAndLocal -> {
                require
            }
            is File.State.Remote -> {
                null
            }
        }
    }

    /**
     * Reads the first emission of the single-file flow. It returns null if that flow ends without
     * emitting, if the file is not Available, if it is not a video or if the video is remote only.
     */
    suspend fun requiredAutoPlay(targetFileId: InternalFileId): MediaUIModel.Video? {
        if (alreadyCheckedAutoPlay) return null

        val file = getFileMessage(targetFileId).firstOrNull() ?: return null

        if (file !is SingleMediaFileUIModel.Available) return null

        val require = file.media
        if (require !is MediaUIModel.Video) return null

        return when (require.fileState.value) {
            is File.State.Local,
            is File.State.RemoteAndLocal -> {
                require
            }
            is File.State.Remote -> {
                null
            }
        }
    }

    /**
     * Not saved anywhere, so it resets only when a new view model is created.
     */
    private var alreadyCheckedAutoPlay = false

    fun markAlreadyCheckedAutoPlay() {
        alreadyCheckedAutoPlay = true
    }

    suspend fun canDeleteMessage(messageId: InternalMessageId): Boolean {
        // Both the message and the chat state are single snapshots taken with first(), so the
        // answer does not follow later changes.
        val userMessage = getUserMessageUseCase(messageId).first()
        val chatState = getChatUseCase(chatStateId).first()
        return canDeleteMessageUseCase(chat = chatState, message = userMessage)
    }

    fun downloadToDevice(fileStateId: FileStateId) {
        // ExceptionHandlers.default is given as the launch context for this fire-and-forget
        // download.
        viewModelScope.launch(ExceptionHandlers.default) {
            downloadFileToDeviceUseCase(fileStateId = fileStateId)
        }
    }

    suspend fun deleteMessage(messageId: InternalMessageId) {
        // Uses the same snapshots as canDeleteMessage. Exceptions from the use case reach the
        // suspending caller, unlike downloadToDevice.
        val userMessage = getUserMessageUseCase(messageId).first()
        val chatState = getChatUseCase(chatStateId).first()
        deleteMessageUseCase(
            chat = chatState,
            message = userMessage,
        )
    }

    fun goToMessage(messageId: InternalMessageId) {
        // Opens this chat from home, scrolled to the given message.
        screenRouter.openChatFromHome(
            chatStateId = chatStateId,
            targetMessageId = messageId
        )
    }

    /**
     * Non-comment chats map to a fixed one-value flow. A Comments chat follows the chat of the
     * commented message and emits on each change, and only Channel or Group is accepted there. Any
     * other type throws IllegalStateException inside the flow, which reaches the catchAll on
     * uiChat.
     */
    private fun Chat.toUI(): Flow<ChatUIModel> {
        return when (this) {
            is Channel -> flowOf(ChatUIModel.Channel(name))
            is Comments -> {
                getChatUseCase(chatStateIdOfCommentedMessage).map { chatQuotedFromLinkPost ->
                    when (chatQuotedFromLinkPost) {
                        is Channel -> {
                            ChatUIModel.Comments(channelName = chatQuotedFromLinkPost.name)
                        }
                        is Group -> {
                            ChatUIModel.Group
                        }
                        is Saved,
                        is P2P,
                        is Comments,
                        is SecretP2P,
                        LoadingErrorChat -> error("Unsupported chat type")
                    }
                }
            }
            is Group -> flowOf(ChatUIModel.Group)
            is P2P -> flowOf(ChatUIModel.P2P)
            is SecretP2P -> flowOf(ChatUIModel.SecretP2P)
            is Saved -> flowOf(ChatUIModel.Saved)
            // LoadingErrorChat is matched by equality, without is, because it is a single object.
            LoadingErrorChat -> flowOf(ChatUIModel.LoadingErrorChat)
        }
    }
}
