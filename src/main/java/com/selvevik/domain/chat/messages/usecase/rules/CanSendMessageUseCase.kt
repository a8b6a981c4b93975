/*
 * Works out whether the current user may post in a chat, as a Flow that emits again when the chat
 * or the user's channel role changes. The chat-state overload loads the chat and branches on its
 * kind: channels go to a role lookup, and comments go to the chat that holds the commented
 * message. The list overload answers for many channels at once. Both drop repeated values with
 * distinctUntilChanged.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class CanSendMessageUseCase(
    val getChatUseCase: GetChatUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
) {

    /**
     * Channels are split by membership. Only member channels go to the role lookup, and
     * non-members are fixed to false and added to each role map. For example, channel A (member,
     * ADMIN) and channel B (non-member) give {A=true, B=false}.
     */
    operator fun invoke(channels: List<Channel>): Flow<Map<ChannelId, Boolean>> {
        val groups = channels.groupBy { it.asMember }

        val membersIds = groups[true]?.map { it.id } ?: emptyList()
        val notMembers = groups[false]?.associate { it.id to false } ?: emptyMap()

        return getMyChannelRoleUseCase(membersIds)
            .map { channelId2Role -> channelId2Role.mapValues { canSendMessage(it.value) } + notMembers }
            .distinctUntilChanged()
    }

    /**
     * flatMapLatest drops the inner flow of the previous chat value whenever the chat changes, so
     * an outdated role or comment source stops emitting.
     */
    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> =
        getChatUseCase(chatStateId).flatMapLatest { chat ->
            when (chat) {
                is Channel -> canSendMessage(chat)
                is Comments -> getChatUseCase(chat.chatStateIdOfCommentedMessage).map {
                    // Permission for comments comes from the chat that holds the commented
                    // message, not from the comments chat itself.
                    when (it) {
                        is Channel -> it.availableNewComments
                        is Group -> it.availableNewComments
                        else -> false
                    }
                }
                is Group -> flowOf(chat.asMember)

                LoadingErrorChat -> flowOf(false)

                is P2P -> flowOf(canSendMessage(chat))
                is Saved -> flowOf(true)
                is SecretP2P -> flowOf(canSendMessage(chat))
            }
        }.distinctUntilChanged()

    private fun canSendMessage(p2p: P2P): Boolean =
        !p2p.opponent.blocked && !p2p.opponent.userBlockedMe

    /**
     * Besides neither side blocking, a secret chat also needs its message access to be GRANTED.
     */
    private fun canSendMessage(secretP2P: SecretP2P): Boolean {
        return !secretP2P.opponent.blocked &&
                !secretP2P.opponent.userBlockedMe &&
                secretP2P.accessToMessages == SecretP2P.Access.GRANTED
    }

    private fun canSendMessage(channel: Channel): Flow<Boolean> {
        if (!channel.asMember) {
            return flowOf(false)
        }

        return getMyChannelRoleUseCase(channel.id).map { canSendMessage(it) }
    }

    /**
     * Only ADMIN and OWNER may post, and a SUBSCRIBER may not.
     */
    private fun canSendMessage(role: ChannelMember.Role): Boolean = when (role) {
        ChannelMember.Role.SUBSCRIBER -> false
        ChannelMember.Role.ADMIN,
        ChannelMember.Role.OWNER -> true
    }
}
