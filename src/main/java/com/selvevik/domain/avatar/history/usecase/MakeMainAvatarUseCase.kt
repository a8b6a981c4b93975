/*
 * Makes the given avatar the main one by delegating the suspend call to the repository.
 */
package com.selvevik.domain.avatar.history.usecase

import com.selvevik.domain.avatar.history.AvatarHistoryRepository
import com.selvevik.domain.common.entity.AvatarId
import toothpick.InjectConstructor

@InjectConstructor
class MakeMainAvatarUseCase(private val repository: AvatarHistoryRepository) {
    suspend operator fun invoke(id: AvatarId) = repository.makeMainAvatar(id)
}
