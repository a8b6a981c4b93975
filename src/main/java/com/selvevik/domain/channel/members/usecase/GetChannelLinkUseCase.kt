/*
 * Returns the channel's link as a string once the copy rule allows it, using the Channel given by
 * the caller instead of a chat state lookup.
 */
package com.selvevik.domain.channel.members.usecase

import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.usecase.rules.CanCopyChannelLinkUseCase
import com.selvevik.domain.chat.entity.Channel
import toothpick.InjectConstructor

@InjectConstructor
class GetChannelLinkUseCase(
    private val repository: ChannelMembersRepository,
    private val canCopyChannelLinkUseCase: CanCopyChannelLinkUseCase,
) {

    suspend operator fun invoke(channel: Channel): String {
        // When the rule says no, check throws IllegalStateException and copyLink is never called.
        check(canCopyChannelLinkUseCase.invoke(channel))
        return repository.copyLink(channel.id)
    }
}
