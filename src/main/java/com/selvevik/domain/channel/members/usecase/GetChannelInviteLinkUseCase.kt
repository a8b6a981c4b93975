/*
 * Returns a flow of the channel's invite link after the same gate used for generating a new one:
 * channel and role are each read once from their flows, then checked.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.usecase.rules.CanInviteToChannelUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class GetChannelInviteLinkUseCase(
    private val repository: ChannelMembersRepository,
    private val canInviteToChannelUseCase: CanInviteToChannelUseCase,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val getChatStateUseCase: GetChatStateUseCase,
) {

    suspend operator fun invoke(chatStateId: ChatStateId): Flow<String> {
        val channel = getChatStateUseCase.invoke(chatStateId).first().chat as Channel
        // The role is sampled once here, so the check is not repeated for values the returned flow
        // emits later.
        val role = getMyChannelRoleUseCase.invoke(chatStateId).first()
        // If the role may not invite, this throws IllegalStateException before any flow is
        // returned.
        check(canInviteToChannelUseCase.invoke(channel, role))
        return repository.getChannelInviteLink(channel.id)
    }
}
