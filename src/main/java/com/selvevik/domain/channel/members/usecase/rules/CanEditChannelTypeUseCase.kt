/*
 * Decides whether the channel type may be changed. A config gate is checked once per invoke call,
 * and then a role stream decides, where only the owner gets true.
 */
package com.selvevik.domain.channel.members.usecase.rules

import com.selvevik.common.configuration.AppConfig
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class CanEditChannelTypeUseCase(
    private val environment: Environment,
    private val getMyChannelRoleUseCase: GetMyChannelRoleUseCase,
    private val appConfig: AppConfig
) {
    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        // When config disables public channel creation and the space is a GlobalspaceId, the
        // result is one fixed false and the role stream is never subscribed.
        if (!appConfig.globalspacePublicChannelCreationEnabled && environment.spaceId is GlobalspaceId) {
            return flowOf(false)
        }
        // Admins and subscribers both map to false.
        return getMyChannelRoleUseCase(chatStateId)
            .map { role -> role == ChannelMember.Role.OWNER }
    }
}
