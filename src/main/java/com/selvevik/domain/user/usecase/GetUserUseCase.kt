/*
 * Returns the repository's Flow of User for one id; invoke itself suspends, so the flow can only
 * be obtained inside a coroutine.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetUserUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(id: UserId): Flow<User> = repository.getUser(id)
}
