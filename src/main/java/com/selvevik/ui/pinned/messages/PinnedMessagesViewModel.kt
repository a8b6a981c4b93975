/*
 * Backs the pinned-messages screen of one chat, identified by chatStateId. Two shared flows feed
 * the UI: one pairs each pinned message with whether it can be unpinned, and the other maps the
 * chat to a header model. Click handlers either route to screens and dialogs or launch use cases
 * in viewModelScope, so that work is cancelled when the view model is cleared. The screen calls
 * trackActivityInChat and canNotDoScreenshots itself.
 */
package com.selvevik.ui.pinned.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase
import com.selvevik.domain.chat.messages.usecase.GetPinnedMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadPinUseCase
import com.selvevik.domain.chat.messages.usecase.actions.UnpinMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.PinId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.pinned.messages.model.ChannelUIModel
import com.selvevik.ui.pinned.messages.model.ChatUIModel
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import com.selvevik.ui.pinned.messages.model.P2PUIModel
import com.selvevik.ui.pinned.messages.model.PinnedMessageStateUIModel
import com.selvevik.ui.pinned.messages.model.SavedUIModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class PinnedMessagesViewModel constructor(
    private val chatStateId: ChatStateId,
    getPinnedMessagesUseCase: GetPinnedMessagesUseCase,
    exceptionHandler: ExceptionHandler,
    private val canUnpinMessageUseCase: CanUnpinMessageUseCase,
    getChatUseCase: GetChatUseCase,
    private val environment: Environment,
    private val dialogRouter: DialogRouter,

    private val unpinMessageUseCase: UnpinMessageUseCase,
    private val confirmReadPinUseCase: ConfirmReadPinUseCase,
    private val waitSecretChatDeletedUseCase: WaitSecretChatDeletedUseCase,
    private val canDoScreenshotsUseCase: CanDoScreenshotsUseCase,
    private val screenRouter: AppScreenRouter,
    private val canGoToMessageUseCase: CanGoToMessageUseCase
) : ViewModel() {

    /**
     * Each emitted pin list goes to confirmReadPinUseCase first, then is paired with the latest
     * chat. Once both sources have emitted, combine re-emits whenever either one changes.
     * flatMapLatest drops the previous unpin-permission flow when a new pair arrives. stateIn
     * shares one upstream while any collector is subscribed, and filterNotNull hides its null seed
     * until the first real list arrives.
     */
    internal val pinnedMessages: Flow<List<PinnedMessageStateUIModel>> = getPinnedMessagesUseCase(chatStateId)
        .onEach { confirmReadPinUseCase(chatStateId, it) }
        .combine(getChatUseCase(chatStateId)) { pinnedMessages, chat ->
            chat to pinnedMessages
        }.flatMapLatest { (chat, pinnedMessages) ->
            canUnpinMessageUseCase(chat, pinnedMessages)
        }.map {
            // Each element is destructured as a message and its unpin flag.
            it.map { (pinnedMessage, canUnpin) ->
                PinnedMessageStateUIModel(pinnedMessage, canUnpin)
            }
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Shared the same way as pinnedMessages but built from its own getChatUseCase call. A
     * toUIModel error is thrown inside map, so it reaches catchAll.
     */
    val chat: Flow<ChatUIModel> = getChatUseCase(chatStateId)
        .map { it.toUIModel() }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    private fun Chat.toUIModel(): ChatUIModel {
        // The when has no else, so a new Chat subtype must be handled here. Comments and
        // LoadingErrorChat throw IllegalStateException through error().
        return when(this) {
            is Channel -> ChannelUIModel(id, name, image)
            is Group -> GroupUIModel
            is P2P, is SecretP2P -> P2PUIModel
            is Saved -> SavedUIModel
            is Comments, is LoadingErrorChat -> error("Unsupported chat type ${this::class.java.simpleName}")
        }
    }

    suspend fun trackActivityInChat() {
        // Suspends until this use case returns. If the caller's coroutine is cancelled first,
        // navigation never happens.
        waitSecretChatDeletedUseCase(chatStateId)
        screenRouter.openSecretChatDeleted(chatStateId)
    }

    suspend fun canNotDoScreenshots(): Boolean = !canDoScreenshotsUseCase(chatStateId)

    fun onMediaClick(media: MediaUIModel) {
        // Uses the chat id carried by the media, not this view model's chatStateId.
        screenRouter.openMediaPreview(media.chatStateId, media.mediaId)
    }

    fun onGoToMessageClick(messageId: InternalMessageId) {
        // The check runs on the IO dispatcher, and the job is cancelled along with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            // When the check returns false, the click does nothing.
            if (canGoToMessageUseCase(chatStateId, messageId)) {
                screenRouter.openChatFromHome(chatStateId, messageId)
            }
        }
    }

    fun onSenderClick(userId: UserId) {
        // A click on the current account's own id opens the account dialog instead of a profile.
        if (environment.accountId == userId) {
            dialogRouter.openAccount()
        } else {
            dialogRouter.showUserProfile(userId)
        }
    }

    fun onUnpinClick(pinId: PinId) {
        // Fire-and-forget: failures go to ExceptionHandlers.default, and the list only changes
        // when getPinnedMessagesUseCase emits again.
        viewModelScope.launch(ExceptionHandlers.default) {
            unpinMessageUseCase(chatStateId, pinId)
        }
    }
}
