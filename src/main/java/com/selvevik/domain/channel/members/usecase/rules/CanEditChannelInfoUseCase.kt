/*
 * Emits whether channel info may be edited by combining two streams keyed by one ChatStateId: the
 * user's role and the chat state. A new value from either stream recomputes the answer from the
 * latest pair.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import toothpick.InjectConstructor

@InjectConstructor
class CanEditChannelInfoUseCase(
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val getChatStateUseCase: GetChatStateUseCase
) {
    operator fun invoke(
        chatStateId: ChatStateId
    ): Flow<Boolean> = combine(
        getMyChannelRoleUseCase(chatStateId),
        getChatStateUseCase(chatStateId)
    ) { role, state ->
        val channel = state.chat
        // The state's chat must be a Channel; any other chat type throws IllegalStateException
        // inside the flow.
        check(channel is Channel)

        when (channel.type) {
            // App news channels are never editable, whatever the role.
            Channel.Type.APP_NEWS -> false
            Channel.Type.ORDINARY -> when (role) {
                ChannelMember.Role.SUBSCRIBER -> false
                ChannelMember.Role.OWNER, ChannelMember.Role.ADMIN -> true
            }
        }
    }
}
