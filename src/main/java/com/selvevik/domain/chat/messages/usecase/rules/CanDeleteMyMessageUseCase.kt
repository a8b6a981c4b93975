/*
 * Emits whether the current user may delete their own messages in a chat. The ChatStateId overload
 * follows chat state and reruns the Chat overload on each distinct chat; the Chat overload answers
 * by chat kind, mostly with a fixed value, but for channels with a live flow from the user's
 * channel role.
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
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class CanDeleteMyMessageUseCase(
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
) {

    /**
     * flatMapLatest drops the previous chat's role flow when a new chat arrives, and the last
     * distinctUntilChanged hides repeated answers.
     */
    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> = getChatStateUseCase(chatStateId)
        .map { it.chat }
        .distinctUntilChanged()
        .flatMapLatest { invoke(it) }
        .distinctUntilChanged()

    operator fun invoke(chat: Chat): Flow<Boolean> = when (chat) {
        is P2P -> flowOf(true)
        is SecretP2P -> {
            // Any access value other than GRANTED gives false.
            flowOf(chat.accessToMessages == SecretP2P.Access.GRANTED)
        }
        is Group -> flowOf(chat.asMember)
        is Channel -> canDeleteMyMessage(chat)
        is Saved -> flowOf(true)
        is Comments -> flowOf(true)
        LoadingErrorChat -> flowOf(false)
    }

    private fun canDeleteMyMessage(channel: Channel): Flow<Boolean> {
        // Non-members get false without a role lookup; members may delete only as ADMIN or OWNER.
        if (!channel.asMember) return flowOf(false)
        return getMyChannelRoleUseCase(channel.id).map { role ->
            when (role) {
                ChannelMember.Role.SUBSCRIBER -> false
                ChannelMember.Role.ADMIN,
                ChannelMember.Role.OWNER -> true
            }
        }
    }

}
