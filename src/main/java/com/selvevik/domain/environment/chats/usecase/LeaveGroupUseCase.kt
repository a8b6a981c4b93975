/*
 * Leaves the group with the given GroupId through the repository's leaveGroup, unlike
 * LeaveChatUseCase, which takes a ChatId; nothing is returned.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import toothpick.InjectConstructor

@InjectConstructor
class LeaveGroupUseCase(private val repository: EnvironmentChatsRepository) {
    suspend operator fun invoke(id: GroupId) {
        repository.leaveGroup(id)
    }
}
