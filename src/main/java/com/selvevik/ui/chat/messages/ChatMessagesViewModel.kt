/*
 * Exposes a chat screen's state to the UI: a chat model and a paged message stream. The chat model
 * starts from the chat entity. Channels, groups and comments also follow role and feature-flag
 * flows. The message stream is built once, from the shared visible range, the fixed last-seen
 * message, and two flows this class writes to: a refresh-on-message request and a refresh event
 * stream. onRefresh picks one of the two flows, and onResolveRefreshOnMessageRequest clears a
 * request once it is handled. Public mutable flags and sets let callers remember what they already
 * processed.
 */
package com.selvevik.ui.chat.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.FixedLastSeenMessage
import com.selvevik.domain.chat.messages.entity.GetChatMessagesParams
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.messages.entity.RefreshOnMessageRequest
import com.selvevik.domain.chat.messages.entity.VisibleMessagesRange
import com.selvevik.domain.chat.messages.usecase.GetChatMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase
import com.selvevik.domain.chat.messages.usecase.GetUserMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanReplyOnMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.MarkChatAsReadUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInGroupUIModel
import com.selvevik.ui.chat.messages.model.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.UUID
import toothpick.InjectConstructor

@InjectConstructor
class ChatMessagesViewModel(
    val chatStateId: ChatStateId,
    private val getChatUseCase: GetChatUseCase,
    private val getChatStateUseCase: GetChatStateUseCase,
    getChatMessagesUseCase: GetChatMessagesUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    exceptionHandler: ExceptionHandler,
    private val getUserMessageUseCase: GetUserMessageUseCase,
    private val canReplyOnMessageUseCase: CanReplyOnMessageUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    private val getUserMessageOnceUseCase: GetUserMessageOnceUseCase,
    private val goToMessageInChatHelper: GoToMessageInChatHelper,
    private val markChatAsReadUseCase: MarkChatAsReadUseCase,
) : ViewModel() {

    /**
     * Only callers read or write this flag; nothing in this class changes it.
     */
    var isFirstUnreadHandled: Boolean = false

    /**
     * The same instances are passed into the messages use case below, and onRefresh reads
     * lastMessage from this range.
     */
    val visibleMessagesRange = VisibleMessagesRange()
    val fixedLastSeenMessage: FixedLastSeenMessage = FixedLastSeenMessage()

    /**
     * flatMapLatest cancels the previous inner flow whenever the chat entity changes. stateIn
     * starts at null, and WhileSubscribed stops the upstream when nobody collects. The last value
     * is kept, so canReply can still read it.
     */
    private val chatState: StateFlow<ChatUIModel?> = getChatUseCase(chatStateId)
        .flatMapLatest { chat ->
            when (chat) {
                // These chat kinds map to single-value flows. Only groups, channels and comments
                // keep following further flows.
                LoadingErrorChat -> flowOf(LoadingErrorChatUIModel)
                is P2P -> flowOf(P2PUIModel(canReplyOnMessageUseCase(chat)))
                is SecretP2P -> flowOf(SecretP2PUIModel(canReplyOnMessageUseCase(chat)))
                is Saved -> flowOf(SavedUIModel(canReplyOnMessageUseCase(chat)))
                is Group -> trackGroup(chat)
                is Channel -> trackChannel(chat)
                is Comments -> trackComments(chat)
            }
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Drops the initial null, so collectors only see a loaded model.
     */
    val chat: Flow<ChatUIModel> = chatState.filterNotNull()

    /**
     * -1 marks that no snapshot time has been recorded; this class never updates it.
     */
    var lastHandledSnapshotTime: Long = -1L

    /**
     * Null means no pending request. onRefresh sets it and onResolveRefreshOnMessageRequest clears
     * it.
     */
    private val refreshOnMessageRequest = MutableStateFlow<RefreshOnMessageRequest?>(null)

    /**
     * With no replay, a new collector never receives an old refresh. One extra slot with
     * DROP_OLDEST lets tryEmit always succeed without suspending. Several quick refreshes collapse
     * into one pending event while the collector is busy.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collecting again reuses them instead of
     * starting an empty load.
     */
    val messages: Flow<PagingData<ChatMessage>> = getChatMessagesUseCase(
        GetChatMessagesParams(
            chatStateId = chatStateId,
            goToMessageRequest = goToMessageInChatHelper.requestState,
            visibleMessagesRange = visibleMessagesRange,
            fixedLastSeenMessage = fixedLastSeenMessage,
            refreshOnMessageRequest = refreshOnMessageRequest,
            refreshEvents = refreshEvents.asSharedFlow(),
        )
    ).cachedIn(viewModelScope)

    /**
     * Nothing in this class reads or writes this flag.
     */
    var isNotFirstData: Boolean = false

    // Requests already processed by the fragment, so they are not handled twice
    val handledGoToRequests: MutableSet<UUID> = mutableSetOf()
    /**
     * Neither set is cleared here, so each keeps growing for the life of the view model.
     */
    val handledLastMessages: MutableSet<InternalMessageId> = mutableSetOf()

    /**
     * Members get a live role: combine emits a new model whenever either the role or the reaction
     * flag changes. Reactions show only when both the flag and the chat allow them, e.g. flag true
     * and availableNewReactions false gives false.
     */
    private fun trackChannel(chat: Channel): Flow<ChannelUIModel> {
        if (chat.asMember) {
            return combine(
                getMyChannelRoleUseCase(chat.id),
                getFeatureEnabledUseCase(Feature.CHANNEL_REACTIONS)
            ) { role, isReactionEnabled ->
                ChannelUIModel(
                    id = chat.id,
                    name = chat.name,
                    image = chat.image,
                    membership = ChannelUIModel.Membership.Value(role),
                    availableNewComments = chat.availableNewComments,
                    availableNewReactions = isReactionEnabled && chat.availableNewReactions,
                    canReply = canReplyOnMessageUseCase(role),
                )
            }
        }
        // Non-members get Membership.None, and canReply is fixed to false whatever the flag says.
        return getFeatureEnabledUseCase(Feature.CHANNEL_REACTIONS).map { isReactionEnabled ->
            ChannelUIModel(
                id = chat.id,
                name = chat.name,
                image = chat.image,
                membership = ChannelUIModel.Membership.None,
                availableNewComments = chat.availableNewComments,
                availableNewReactions = isReactionEnabled && chat.availableNewReactions,
                canReply = false
            )
        }
    }

    /**
     * Emits again only when the GROUP_COMMENTS flag changes. canReply comes from the group entity
     * captured here, so it changes only when the chat entity emits again.
     */
    private fun trackGroup(chat: Group): Flow<GroupUIModel> {
        return getFeatureEnabledUseCase(Feature.GROUP_COMMENTS).map { isGroupCommentsEnabled ->
            GroupUIModel(
                asMember = chat.asMember,
                availableNewComments = chat.availableNewComments,
                commentsEnabled = isGroupCommentsEnabled,
                canReply = canReplyOnMessageUseCase(chat)
            )
        }
    }

    /**
     * Pairs the commented message with the chat that holds it. Each new pair restarts the inner
     * tracking of that parent channel or group.
     */
    private fun trackComments(comments: Comments): Flow<CommentsUIModel> {
        val messageFlow = getUserMessageUseCase(comments.commentedMessageId)
        val chatFlow = getChatUseCase(comments.chatStateIdOfCommentedMessage)
        // The error branch throws inside this flow, and the catchAll on chatState handles it.
        return combine(messageFlow, chatFlow, ::Pair).flatMapLatest { (message, chat) ->
            when (chat) {
                is Channel -> trackChannel(chat).map { channelState ->
                    CommentsInChannelUIModel(
                        canReply = canReplyOnMessageUseCase(comments, chat),
                        post = message,
                        channel = channelState
                    )
                }
                is Group -> trackGroup(chat).map { group ->
                    CommentsInGroupUIModel(
                        canReply = canReplyOnMessageUseCase(comments, chat),
                        message = message,
                        group = group
                    )
                }
                // Comments can only belong to channels and groups
                else -> error("Unsupported chat type")
            }
        }
    }

    /**
     * With a known last visible message, the refresh is anchored to it through the request state.
     * Otherwise a plain event is sent. A MutableStateFlow only emits a value that is not equal to
     * the current one.
     */
    fun onRefresh() {
        val lastMessage = visibleMessagesRange.lastMessage
        if (lastMessage != null) {
            refreshOnMessageRequest.value = RefreshOnMessageRequest.createNewRequest(lastMessage)
        } else {
            refreshEvents.tryEmit(Unit)
        }
    }

    /**
     * Returns false until the first chat model arrives, or if the model says replying is not
     * allowed.
     */
    fun canReply(): Boolean {
        return chatState.value?.canReply ?: false
    }

    suspend fun getUserMessage(messageInternalId: InternalMessageId): UserMessage {
        return getUserMessageOnceUseCase(messageInternalId)
    }

    /**
     * Delegates to the shared helper, whose requestState also feeds the messages stream.
     */
    fun onResolveGoToRequest(request: GoToMessageRequest) {
        goToMessageInChatHelper.resolveRequest(request)
    }

    /**
     * compareAndSet clears the request only if it is still the current one. If onRefresh stored
     * request B after A was handed out, resolving A leaves B pending.
     */
    fun onResolveRefreshOnMessageRequest(request: RefreshOnMessageRequest) {
        refreshOnMessageRequest.compareAndSet(request, null)
    }

    fun hasUnresolvedRefreshOnMessageRequest(): Boolean {
        return refreshOnMessageRequest.value != null
    }

    /**
     * Suspends until the chat state emits once. The chat is marked read only when that first value
     * reports unreadChat true.
     */
    suspend fun checkUnreadLabel() {
        if (getChatStateUseCase(chatStateId).map { chat -> chat.unreadChat }.first()) {
            markChatAsReadUseCase(chatStateId)
        }
    }
}
