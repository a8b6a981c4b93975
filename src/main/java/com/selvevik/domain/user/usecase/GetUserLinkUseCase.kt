/*
 * Suspends to fetch a user's link as a plain String from the repository and hands it back
 * unchanged.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import toothpick.InjectConstructor

@InjectConstructor
class GetUserLinkUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(id: UserId): String = repository.getUserLink(id)
}
