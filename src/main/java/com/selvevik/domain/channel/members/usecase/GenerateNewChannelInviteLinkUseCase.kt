/*
 * Asks the repository for a fresh invite link for a chat's channel, but only after checking that
 * the current user's role may invite.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class GenerateNewChannelInviteLinkUseCase(
    private val repository: ChannelMembersRepository,
    private val canInviteToChannelUseCase: CanInviteToChannelUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val getChatStateUseCase: GetChatStateUseCase,
) {

    suspend operator fun invoke(chatStateId: ChatStateId) {
        // Takes only the first emitted chat state; the cast throws if that chat is not a Channel.
        val channel = getChatStateUseCase.invoke(chatStateId).first().chat as Channel
        val role = getMyChannelRoleUseCase.invoke(chatStateId).first()
        // check throws IllegalStateException when inviting is not allowed, so the repository is
        // never reached.
        check(canInviteToChannelUseCase.invoke(channel, role))
        repository.generateNewChannelInviteLink(channel.id)
    }
}
