/*
 * Works out, as a flow of booleans, whether the current user may delete messages written by others
 * in a chat. The state-id overload watches the chat behind a state id and reruns the per-chat
 * overload whenever that chat changes. The per-chat overload returns a fixed answer for each chat
 * kind, or a role-based flow for groups and channels.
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
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

import toothpick.InjectConstructor

@InjectConstructor
class CanDeleteNotMyMessageUseCase(
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase
) {
    /**
     * transformLatest cancels the previous chat's flow when a new chat arrives, so role updates
     * from an old chat are dropped; the first distinctUntilChanged keeps an equal chat from
     * restarting that flow.
     */
    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> = getChatStateUseCase(chatStateId)
        .map { it.chat }
        .distinctUntilChanged()
        .transformLatest { emitAll(invoke(it)) }
        .distinctUntilChanged()

    /**
     * Comments recurse through the commented message's chat state, so the answer follows the chat
     * holding that message; Saved always allows deletion.
     */
    operator fun invoke(chat: Chat): Flow<Boolean> = when (chat) {
        is Group -> canDeleteNotMyMessage(chat)
        is Channel -> canDeleteNotMyMessage(chat)
        LoadingErrorChat -> flowOf(false)
        is P2P -> flowOf(false)
        is Saved -> flowOf(true)
        is Comments -> invoke(chat.chatStateIdOfCommentedMessage)
        is SecretP2P -> flowOf(false)
    }

    private fun canDeleteNotMyMessage(group: Group): Flow<Boolean> {
        // Non-members get false without any role lookup.
        if (!group.asMember) return flowOf(false)
        return when (group.type) {
            // Only ordinary groups depend on the user's role: ADMIN and OWNER may delete, USER may
            // not.
            Group.Type.ORDINARY -> getMyGroupRoleUseCase(group.id).map { role ->
                when (role) {
                    GroupMember.Role.USER -> false
                    GroupMember.Role.ADMIN -> true
                    GroupMember.Role.OWNER -> true
                }
            }
            // General and random groups never allow it, whatever the role.
            Group.Type.GENERAL -> flowOf(false)
            Group.Type.RANDOM -> flowOf(false)
        }
    }

    private fun canDeleteNotMyMessage(channel: Channel): Flow<Boolean> {
        if (!channel.asMember) return flowOf(false)
        // The answer updates with each emitted channel role; only SUBSCRIBER is refused.
        return getMyChannelRoleUseCase(channel.id)
            .map { role ->
                when (role) {
                    ChannelMember.Role.SUBSCRIBER -> false
                    ChannelMember.Role.ADMIN -> true
                    ChannelMember.Role.OWNER -> true
                }
            }
    }
}
