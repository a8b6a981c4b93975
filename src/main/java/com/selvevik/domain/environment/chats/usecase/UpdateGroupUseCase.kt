/*
 * Submits an UpdateGroup to the repository's updateGroup, suspending until it finishes, in the
 * same way UpdateChannelUseCase does for channels; nothing is returned.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import toothpick.InjectConstructor

@InjectConstructor
class UpdateGroupUseCase(
    private val repository: EnvironmentChatsRepository,
) {
    suspend operator fun invoke(group: UpdateGroup) {
        repository.updateGroup(group)
    }
}
