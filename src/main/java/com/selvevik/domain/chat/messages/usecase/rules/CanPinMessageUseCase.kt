/*
 * Decides whether the user may pin messages, either as a live flow for a chat or as a one-off
 * check for a specific message. The flow path takes the chat out of each chat state and skips
 * repeats. It then switches to that chat's rule flow with transformLatest, so a changed chat
 * cancels the previous rule flow. The per-message check rejects messages without a globalId, voice
 * messages and messages already pinned, then takes the first value of the same chat rule. Channels
 * depend on membership and on the role from GetMyChannelRoleUseCase; the other chat kinds resolve
 * to one fixed value.
 */
package com.selvevik.domain.chat.messages.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import toothpick.InjectConstructor

@InjectConstructor
class CanPinMessageUseCase(
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
) {

    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        // The first distinctUntilChanged keeps the role subscription from restarting when the chat
        // state changes but the chat does not. The last one collapses equal answers coming from
        // successive rule flows.
        return getChatStateUseCase(chatStateId)
            .map { it.chat }
            .distinctUntilChanged()
            .transformLatest { emitAll(canPinMessage(chat = it)) }
            .distinctUntilChanged()
    }

    suspend operator fun invoke(
        chat: Chat,
        message: UserMessage,
        pinnedState: MessagePinnedState,
    ): Boolean {
        if (message.globalId == null) return false
        if (message.voice != null) return false
        if (pinnedState is MessagePinnedState.Pinned) return false

        // first() waits for one value and then cancels the flow, so for a channel member this
        // suspends until a role is emitted.
        return canPinMessage(chat).first()
    }

    private fun canPinMessage(chat: Chat): Flow<Boolean> {
        return when (chat) {
            is Channel -> canPinMessage(channel = chat)
            is Group -> flowOf(chat.asMember)
            // LoadingErrorChat and Saved always allow pinning and Comments never does. A Group
            // depends on asMember, and a SecretP2P chat only allows it when message access is
            // GRANTED.
            LoadingErrorChat -> flowOf(true)
            is P2P -> flowOf(canPinMessage(p2p = chat))
            is Saved -> flowOf(true)

            is Comments -> flowOf(false)
            is SecretP2P -> flowOf(chat.accessToMessages == SecretP2P.Access.GRANTED)
        }
    }

    private fun canPinMessage(p2p: P2P): Boolean {
        val opponent = p2p.opponent

        // Pinning is refused if either side has blocked the other.
        return !opponent.blocked && !opponent.userBlockedMe
    }

    private fun canPinMessage(channel: Channel): Flow<Boolean> {
        // Non-members get false without any role lookup.
        if (!channel.asMember) return flowOf(false)

        return getMyChannelRoleUseCase(channelId = channel.id)
            .map { role ->
                when (role) {
                    // The answer is recomputed on every role emission, so a subscriber promoted to
                    // ADMIN flips the result from false to true.
                    ChannelMember.Role.SUBSCRIBER -> false
                    ChannelMember.Role.ADMIN,
                    ChannelMember.Role.OWNER,
                    -> true
                }
            }
    }
}
