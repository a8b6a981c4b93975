/*
 * Exposes a user's avatar history flow by forwarding the user id to AvatarHistoryRepository.
 */
package com.selvevik.domain.avatar.history.usecase

import com.selvevik.domain.avatar.history.AvatarHistoryRepository
import com.selvevik.domain.common.entity.UserId
import toothpick.InjectConstructor

@InjectConstructor
class GetAvatarHistoryUseCase(private val repository: AvatarHistoryRepository) {

    operator fun invoke(userId: UserId) = repository.getHistoryAvatar(userId)
}
