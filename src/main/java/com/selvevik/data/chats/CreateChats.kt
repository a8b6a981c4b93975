/*
 * Turns sets of chat states into domain Chat objects, using the users, user states, groups,
 * channels and secret-chat keys supplied on each call. The constructor holds the states and the
 * prebuilt comments. invoke indexes the lookup lists by id, builds one map per chat kind keyed by
 * internal chat state id, and merges them. A state whose group has an unexpected type is reported
 * through impl.exceptionHandler and moved into the loading-error set, which becomes
 * LoadingErrorChat entries. The result holds one entry per distinct internal id across all kinds.
 */
package com.selvevik.data.chats

import com.selvevik.data.chats.ChatsPickerImpl.ChatSpecificState
import com.selvevik.data.chats.mapper.toChannel
import com.selvevik.data.chats.mapper.toGroup
import com.selvevik.data.chats.mapper.toSaved
import com.selvevik.data.chats.mapper.toSecretChatAccess
import com.selvevik.data.db.app.dto.UserStateDto
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.data.messages.encryption.model.ChatIdWithKeysDto
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.user.entity.User

/**
 * loadingErrorChatStates may already hold states on entry. All of them end up as LoadingErrorChat
 * in the result, together with any states added during invoke.
 */
internal class CreateChats(
    private val p2pChatStates: Set<ChatSpecificState>,
    private val secretP2PChatState: Set<ChatSpecificState>,
    private val groupsChatStates: Set<ChatSpecificState>,
    private val channelsChatStates: Set<ChatSpecificState>,
    private val savedChatState: Set<ChatSpecificState>,
    private val loadingErrorChatStates: MutableSet<ChatSpecificState>,
    private val commentsByChatState: Map<Long, Comments>,
    private val impl: ChatsPickerImpl
) {

    /**
     * Builds a map from internal chat state id to Chat. Every state must find its user, group or
     * channel in these arguments, or getValue and !! throw.
     */
    suspend operator fun invoke(
        users: List<User>,
        userStates: List<UserStateDto>,
        groups: List<GroupDto>,
        channels: List<ChannelDto>,
        secretChats: Set<ChatIdWithKeysDto>
    ): Map<Long, Chat> {
        // Users are keyed by the raw Long inside their id, which is what opponentId and
        // deletedByUserId hold. When two users share an id, the later one in the list wins.
        val usersById: Map<Long, User> = users.associateByTo(mutableMapOf()) { user -> user.id.value }
        val userStatesById: Map<Long, UserStateDto> = userStates.associateByTo(mutableMapOf()) { state -> state.id }
        // A P2P chat needs opponentId and the opponent user. Online status is false when no user
        // state exists, and a null chatId still yields a chat with availableActionsInChat false.
        val p2pChats: Map<Long, P2P> = p2pChatStates.associate { state ->
            state.internalChatStateId to P2P(
                opponent = usersById.getValue(state.opponentId!!),
                opponentIsOnline = userStatesById[state.opponentId]?.isOnline ?: false,
                hidden = state.hidden,
                availableActionsInChat = state.chatId != null
            )
        }
        // A secret chat needs both chatId and opponentId, and its chatId also selects the message
        // access from secretChats.
        val secretP2P: Map<Long, SecretP2P> = secretP2PChatState.associate { state ->
            state.internalChatStateId to SecretP2P(
                id = SecretP2PChatId(state.chatId!!),
                opponent = usersById.getValue(state.opponentId!!),
                opponentIsOnline = userStatesById[state.opponentId]?.isOnline ?: false,
                deletedState = if (state.deleted) {
                    // A deleted secret chat must carry deletedByUserId, and that user must be in
                    // users.
                    SecretP2P.DeletedState.Deleted(usersById.getValue(state.deletedByUserId!!))
                } else {
                    SecretP2P.DeletedState.NotDeleted
                },
                accessToMessages = secretChats.toSecretChatAccess(state.chatId)
            )
        }
        // Groups are indexed once here and reused by both the group pass and the saved-chat pass.
        val groupsById: Map<Long, GroupDto> = groups.associateByTo(mutableMapOf()) { group -> group.id }
        val groupsChats: Map<Long, Chat> = buildMap {
            groupsChatStates.forEach { groupChatState ->
                val group = groupsById.getValue(groupChatState.chatId!!)

                // An unsupported group type is reported rather than thrown, and its state falls
                // back to LoadingErrorChat.
                when (group.groupType) {
                    // For example, a state in groupsChatStates whose group is SAVED falls to the
                    // else branch and becomes LoadingErrorChat, although the saved pass below
                    // accepts that type.
                    GroupDto.Type.ORDINARY,
                    GroupDto.Type.GENERAL,
                    GroupDto.Type.RANDOM -> {
                        put(
                            groupChatState.internalChatStateId,
                            group.toGroup(groupChatState.isJoined)
                        )
                    }
                    else -> {
                        // Reporting does not stop the loop, so the remaining states are still
                        // processed.
                        impl.exceptionHandler.handleException(IllegalStateException("Group type not supported ${groupChatState.type}"))
                        // This mutates the set passed to the constructor, so additions outlive
                        // this call. Groups and saved chats must be built before incorrectChats
                        // reads the set.
                        loadingErrorChatStates.add(groupChatState)
                    }
                }
            }
        }
        val channelsById: Map<Long, ChannelDto> = channels.associateByTo(mutableMapOf()) { channel -> channel.id }
        // Channels have no type check, but every channel state must have a chatId that is present
        // in channels.
        val channelsChats: Map<Long, Chat> = channelsChatStates.associate { channelChatState ->
            channelChatState.internalChatStateId to channelsById.getValue(channelChatState.chatId!!)
                .toChannel(channelChatState.isJoined)
        }
        // Saved chats accept only the SAVED group type, the reverse of the group pass above.
        val savedChats: Map<Long, Chat> = buildMap {
            savedChatState.forEach { savedState ->
                val savedGroup = groupsById.getValue(savedState.chatId!!)
                when (savedGroup.groupType) {
                    GroupDto.Type.SAVED -> put(savedState.internalChatStateId, savedGroup.toSaved())
                    else -> {
                        impl.exceptionHandler.handleException(IllegalStateException("Group type not supported ${savedState.type}"))
                        loadingErrorChatStates.add(savedState)
                    }
                }
            }
        }
        // For example, if groupsChatStates holds ids 3 and 4 and group 4 has an unsupported type,
        // the result maps 3 to a Group and 4 to LoadingErrorChat.
        val incorrectChats: Map<Long, LoadingErrorChat> = loadingErrorChatStates.associate { incorrectChatState ->
            incorrectChatState.internalChatStateId to LoadingErrorChat
        }

        // Map plus keeps the right-hand value on a duplicate key. For one internal id, secretP2P
        // overrides comments, then channels, groups, p2p, saved and loading errors.
        return incorrectChats + savedChats + p2pChats + groupsChats + channelsChats + commentsByChatState + secretP2P
    }
}
