/*
 * Joins the group with the given GroupId by suspending on the repository's joinToGroup and
 * returning its JoinGroupResult unchanged; Toothpick builds it through @InjectConstructor.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.entity.JoinGroupResult
import toothpick.InjectConstructor

@InjectConstructor
class JoinToGroupUseCase(private val repository: EnvironmentChatsRepository) {
    suspend operator fun invoke(chatId: GroupId): JoinGroupResult {
        return repository.joinToGroup(chatId)
    }
}
