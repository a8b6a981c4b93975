/*
 * Suspends until the repository yields the LastSeenStatus for the given user id and returns it as
 * is, with no caching or mapping here.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.LastSeenStatus
import toothpick.InjectConstructor

@InjectConstructor
class GetLastSeenStatusUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(id: UserId): LastSeenStatus = repository.getLastSeenStatus(id)
}
