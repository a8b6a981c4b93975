/*
 * Backs the message composer of one chat, identified by chatStateId. It exposes attached files,
 * voice-message availability and the auto-deletion mode as flows that are shared while collected.
 * It also offers suspend queries that read a single current value through first(). Sending creates
 * a new message or edits an existing one, depending on whether an original message is given.
 * Drafts, typing notices and attaching or detaching files are handed to use cases, and the attach
 * and detach calls run in viewModelScope.
 */
package com.ralteno.ui.chat.message.edit

import android.net.Uri
import com.selvevik.domain.chat.messages.entity.AttachedFileId

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralteno.ui.chat.message.edit.component.autodelete.AutoMessagesDeletionModeUIModel
import com.selvevik.common.LocalRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.toLocalRID
import com.selvevik.domain.app.files.usecase.CreateNewFileUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase
import com.selvevik.domain.chat.messages.usecase.DetachFileUseCase
import com.selvevik.domain.chat.messages.usecase.GetAttachedFilesUseCase
import com.selvevik.domain.chat.messages.usecase.GetMessageUseCase
import com.selvevik.domain.chat.messages.usecase.actions.EditMessageUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.NotifyTypingUseCase
import com.selvevik.domain.chat.state.usecase.SaveDraftUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class ChatMessageEditViewModel(
    val chatStateId: ChatStateId,
    val environment: Environment,
    private val sendNewMessageUseCase: SendNewMessageUseCase,
    private val editMessageUseCase: EditMessageUseCase,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getChatUseCase: GetChatUseCase,
    getAttachedFilesUseCase: GetAttachedFilesUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val notifyTypingUseCase: NotifyTypingUseCase,
    private val saveDraftUseCase: SaveDraftUseCase,
    private val detachFileUseCase: DetachFileUseCase,
    private val canSendPollMessageUseCase: CanSendPollMessageUseCase,
    private val attachFileUseCase: AttachFileUseCase,
    private val createNewFileUseCase: CreateNewFileUseCase,
    private val canSendVoiceMessageUseCase: CanSendVoiceMessageUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    private val canChangeAutoMessagesDeletionModeUseCase: CanChangeAutoMessagesDeletionModeUseCase,
    private val getMessageUseCase: GetMessageUseCase,
) : ViewModel() {

    /**
     * The null initial value of stateIn is dropped by filterNotNull, so collectors get nothing
     * until the use case emits its first list. WhileSubscribed() with no timeout shares one
     * upstream among all collectors and stops it when the last one leaves.
     */
    val attachedFiles: Flow<List<AttachedFile>> = getAttachedFilesUseCase(chatStateId)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()
    /**
     * Emits only when emptiness changes, so going from one file to two emits nothing new, while
     * dropping to zero emits false.
     */
    val hasAttachedFiles = attachedFiles.map { it.isNotEmpty() }.distinctUntilChanged()

    /**
     * Follows the same share-then-drop-null pattern as attachedFiles, so no false is shown before
     * a real answer arrives.
     */
    val isVoiceMessagesEnabled: Flow<Boolean> = canSendVoiceMessageUseCase.invoke(chatStateId)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Each chat state is mapped to a UI model that pairs the current deletion mode with the chat
     * it belongs to.
     */
    val autoMessagesDeletionMode: Flow<AutoMessagesDeletionModeUIModel> =
        getChatStateUseCase(chatStateId)
            .map {
                AutoMessagesDeletionModeUIModel(
                    original = it.autoMessagesDeletionMode,
                    chat = it.chat,
                )
            }
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    /**
     * A null originalMessage means a new message, and repliedMessage only matters in that case.
     * When editing, repliedMessage is ignored and the original's internalId selects the message to
     * change.
     */
    suspend fun onSendClick(
        newText: MessageText,
        originalMessage: UserMessage?,
        repliedMessage: UserMessage?,
    ) {
        if (originalMessage == null) {
            sendNewMessageUseCase(chatStateId, newText, repliedMessage?.internalId)
        } else {
            editMessageUseCase(chatStateId, originalMessage.internalId, newText)
        }
    }

    /**
     * Reads one snapshot of the chat, so later changes to the chat are not reflected in the
     * returned model.
     */
    suspend fun getChat(): ChatUIModel {
        return getChatUseCase(chatStateId).first().toUI()
    }

    /**
     * Declared as a member extension so it can reach getChatUseCase. Only the Comments case needs
     * a second lookup.
     */
    suspend fun Chat.toUI(): ChatUIModel {
        return when (this) {
            is Channel -> ChannelUIModel(name = name)
            is Comments -> {
                // Comments are mapped by the type of the chat holding the commented message. A
                // Channel or Group parent is supported, and any other parent makes error() throw
                // IllegalStateException.
                val parentChat = getChatUseCase(chatStateIdOfCommentedMessage).first()
                when (parentChat) {
                    is Channel -> CommentsInChannelUIModel(ChannelUIModel(name = parentChat.name))
                    is Group -> CommentsInGroupUIModel
                    else -> error("Unsupported chat type")
                }
            }
            is Group -> GroupUIModel
            // Matched without is, so LoadingErrorChat is a single object rather than a class.
            LoadingErrorChat -> LoadingErrorChatUIModel
            is P2P -> P2PUIModel
            is Saved -> SavedUIModel
            is SecretP2P -> SecretP2PUIModel
        }
    }

    /**
     * Only the first emitted permission is returned, and later changes are not seen.
     */
    suspend fun canCreatePoll(): Boolean = canSendPollMessageUseCase(chatStateId).first()

    /**
     * True only for Group chats, so channels, P2P, saved and comment chats all give false.
     */
    suspend fun getMentionsEnabled(): Boolean = getChatUseCase(chatStateId).first() is Group

    /**
     * Comments are ruled out before the feature flag is read, so the flag cannot enable mentions
     * there.
     */
    suspend fun getChatMentionsEnabled(): Boolean {
        return when (getChatUseCase(chatStateId).first()) {
            is Comments -> false // comments don't support user mention
            else -> getFeatureEnabledUseCase(Feature.GROUP_MENTION).first()
        }
    }

    suspend fun onTyping() {
        notifyTypingUseCase(chatStateId)
    }

    /**
     * Whitespace-only or empty text saves null instead of the draft. For example, "  " passes
     * null, while " hi " passes the draft unchanged.
     */
    fun onStopChanging(draft: Draft) {
        saveDraftUseCase(chatStateId, draft.takeIf { draft.text.sourceText.isNotBlank() })
    }

    /**
     * Returns the draft from the current chat state snapshot only.
     */
    suspend fun getDraft() = getChatStateUseCase(chatStateId).first().draft

    /**
     * Starts detaching and returns at once, and the work is cancelled if the view model is
     * cleared.
     */
    fun onDetach(id: AttachedFileId) {
        viewModelScope.launch {
            detachFileUseCase(chatStateId, id)
        }
    }

    /**
     * An empty list launches nothing. Otherwise each Uri is converted with toLocalRID and all of
     * them are attached in one call with the flag false.
     */
    fun attachFiles(files: List<Uri>) {
        if (files.isNotEmpty()) viewModelScope.launch {
            attachFileUseCase(
                chatStateId,
                files.map { it.toLocalRID() },
                false,
            )
        }
    }

    /**
     * Same use case as attachFiles, but with a single LocalRID and the flag true.
     */
    fun attachPhoto(photo: LocalRID) {
        viewModelScope.launch {
            attachFileUseCase(
                chatStateId,
                listOf(photo),
                true,
            )
        }
    }

    /**
     * Delegates straight to the use case; the call does not depend on chatStateId.
     */
    fun createNewFile(fileExtension: String) = createNewFileUseCase(fileExtension)

    suspend fun canChangeAutoMessagesDeletionMode(): Boolean {
        return canChangeAutoMessagesDeletionModeUseCase(chatStateId).first()
    }

    /**
     * Suspends until the message flow emits a SkippedMessage, ignoring earlier values. If the flow
     * completes first, first throws NoSuchElementException.
     */
    suspend fun waitUntilMessageIsSkipped(id: InternalMessageId) {
        getMessageUseCase(id)
            .first {
                it is SkippedMessage
            }
    }
}
