/*
 * Turns a list of chat states into a stream of chat maps. States are first sorted into sets by
 * type. Users for one-to-one and secret chats are then synced in one bulk call, falling back to
 * one chat at a time if that call throws. Comments are read once from the message store. All these
 * sets and the comments map are fixed before the user, user state, group, channel and key flows
 * are combined, and each combined emission rebuilds the chats through the picker's createChats.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.ChatsPickerImpl.ChatSpecificState
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.message.MessageCommentsDto
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.CommentsChatId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.isLoadingError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

internal class ChatsPickerTrackChatsFlatMapLatest(
    private val chatsPicker: ChatsPickerImpl
) {
    suspend operator fun invoke(
        collector: FlowCollector<Map<Long, Chat>>,
        chatSpecificStates: List<ChatSpecificState>
    ) {
        // Collects loading-error states and draft states. One-to-one and secret states whose user
        // sync fails are added here later.
        val loadingErrorChatStates = mutableSetOf<ChatSpecificState>()

        val groupChatStates = mutableSetOf<ChatSpecificState>()
        val channelChatStates = mutableSetOf<ChatSpecificState>()
        val p2pChatStates = mutableSetOf<ChatSpecificState>()
        val savedChatStates = mutableSetOf<ChatSpecificState>()
        val commentsChatStates = mutableSetOf<ChatSpecificState>()
        val secretP2pChatStates = mutableSetOf<ChatSpecificState>()

        chatSpecificStates.forEach { state ->
            when (state.type) {
                ChatStateDto.Type.GROUP -> groupChatStates += state
                ChatStateDto.Type.CHANNEL -> channelChatStates += state
                ChatStateDto.Type.P2P -> p2pChatStates += state
                ChatStateDto.Type.SAVED -> savedChatStates += state
                ChatStateDto.Type.COMMENTS -> commentsChatStates += state
                ChatStateDto.Type.SECRET_P2P -> secretP2pChatStates += state
                ChatStateDto.Type.LOADING_ERROR -> loadingErrorChatStates += state
                // Draft states are reported to the exception handler but are still passed on as
                // loading errors rather than dropped.
                ChatStateDto.Type.DRAFT_STATE -> {
                    chatsPicker.exceptionHandler.handleException(
                        IllegalStateException("Group type not supported ${state.type}")
                    )
                    loadingErrorChatStates += state
                }
            }
        }

        // Holds the one-to-one and secret states whose users synced, in the order they were added.
        val loadedP2pChatStates = LinkedHashSet<ChatSpecificState>()

        try {
            // The bulk path sends one sync for all distinct opponent ids plus, for secret chats,
            // the deleting user id when present. For example, two one-to-one chats with opponent 7
            // and one secret chat with opponent 7 deleted by 9 give ids [7, 9].
            val userIds = (
                p2pChatStates.map { it.opponentId!! } +
                secretP2pChatStates.flatMap { listOfNotNull(it.opponentId!!, it.deletedByUserId) }
            ).distinct().map(::UserId)
            chatsPicker.userPicker.sync(userIds)
            loadedP2pChatStates += p2pChatStates + secretP2pChatStates
        } catch (e: Throwable) {
            // sync chat by chat so that one failing chat does not fail the others
            (p2pChatStates + secretP2pChatStates).forEach { chatState ->
                try {
                    // The fallback syncs each chat's own users, so a chat is marked loaded only
                    // when its own sync succeeds.
                    val chatUserIds = listOfNotNull(chatState.opponentId!!, chatState.deletedByUserId).map(::UserId)
                    chatsPicker.userPicker.sync(chatUserIds)
                    loadedP2pChatStates += chatState
                } catch (e: Throwable) {
                    // A loading error is reported wrapped in ChatLoadingException and moves only
                    // this chat to the loading-error set, while the remaining chats keep syncing.
                    if (!e.isLoadingError()) {
                        // rethrow anything that is not a loading error
                        throw e
                    }
                    chatsPicker.exceptionHandler.handleException(ChatLoadingException(e))
                    loadingErrorChatStates += chatState
                }
            }
        }

        // Only users of successfully synced chats are picked, so a chat that failed to load never
        // requires its users.
        val userIds = loadedP2pChatStates
            .flatMap { listOfNotNull(it.opponentId!!, it.deletedByUserId) }
            .distinct()

        // distinctUntilChanged on each source keeps combine from rebuilding chats when a source
        // re-emits an equal value.
        val usersFlow = chatsPicker.userPicker.pickRequired(userIds).distinctUntilChanged()
        val userStatesFlow = chatsPicker.userStateDao.getState(userIds).distinctUntilChanged()

        // The groups flow is cached per environment and created on first use. Null values are
        // dropped, so combine sees only loaded group data.
        val groupsFlow = TrackChatsGroupsFilter(
            chatsPicker.groupDtoCache
                .getOrPut(chatsPicker.environment) { chatsPicker.createGroupsFlow() }
                .filterNotNull(),
            groupChatStates,
        ).distinctUntilChanged()

        val channelsFlow = TrackChatsChannelsFilter(
            chatsPicker.channelDtoCache
                .getOrPut(chatsPicker.environment) { chatsPicker.createChannelsFlow() }
                .filterNotNull(),
            channelChatStates,
        ).distinctUntilChanged()

        // Skips the database query when there are no comments chats.
        val commentsByChatId: Map<Long, Comments> = if (commentsChatStates.isEmpty()) {
            emptyMap()
        } else {
            // Rows are keyed by comments chat id, which is matched against each comments state's
            // chatId below.
            chatsPicker.messageDao.getMessageComments(commentsChatStates.map { it.chatId!! })
                .map { dto: MessageCommentsDto ->
                    Comments(
                        CommentsChatId(dto.commentsChatId),
                        ChatStateId(dto.chatStateId),
                        InternalMessageId(dto.internalId)
                    )
                }
                .associateBy { it.id.value }
        }

        // getValue throws if a comments state has no stored comments row. For example, a state
        // with internalChatStateId 3 and chatId 50 maps 3 to the comments whose id is 50.
        val commentsByChatStateId = LinkedHashMap<Long, Comments>()
        commentsChatStates.forEach { state ->
            commentsByChatStateId[state.internalChatStateId] = commentsByChatId.getValue(state.chatId!!)
        }

        // emitAll suspends for as long as the combined flow runs. The state sets stay fixed for
        // this call, while users, groups, channels and keys refresh.
        collector.emitAll(
            combine(
                usersFlow,
                userStatesFlow,
                groupsFlow,
                channelsFlow,
                chatsPicker.messageEncryptor.getChatsIdsWithKeys()
            ) { users, userStates, groups, channels, chatsIdsWithKeys ->
                chatsPicker.createChats(
                    users,
                    userStates,
                    groups,
                    channels,
                    chatsIdsWithKeys,
                    p2pChatStates.filterTo(mutableSetOf()) { it in loadedP2pChatStates },
                    secretP2pChatStates.filterTo(mutableSetOf()) { it in loadedP2pChatStates },
                    groupChatStates,
                    channelChatStates,
                    savedChatStates,
                    loadingErrorChatStates,
                    commentsByChatStateId
                )
            }
        )
    }
}
